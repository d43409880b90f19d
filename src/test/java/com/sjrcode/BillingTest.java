package com.sjrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.game.GameScreen;
import app.game.Paddle;

import c.c.b.b.j.l.n4;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BillingTest {
    // what the launcher asked of the store: buy intents and acknowledgements, with the store's answer
    private final List<String> asked = new ArrayList<>();
    private final n4 store = new n4() {
        @Override
        public Bundle J1(int apiVersion, String packageName, String sku, String type, String developerPayload,
                         Bundle extraParams) throws RemoteException {
            Bundle reply = super.J1(apiVersion, packageName, sku, type, developerPayload, extraParams);
            asked.add("buy " + sku + ": " + reply.getInt("RESPONSE_CODE"));
            return reply;
        }

        @Override
        public Bundle i4(int apiVersion, String packageName, String purchaseToken, Bundle extraParams)
                throws RemoteException {
            Bundle reply = super.i4(apiVersion, packageName, purchaseToken, extraParams);
            asked.add("acknowledge " + purchaseToken + ": " + reply.getInt("RESPONSE_CODE"));
            return reply;
        }
    };
    private AndroidLauncher launcher;
    private GameScreen game;

    @After
    public void nothingOwned() {
        n4.own(null, null);
    }

    private void start() {
        Start.playStore(store);
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        Start.frames(2);
        game = (GameScreen) launcher.r;
    }

    // chapter 1, level 1, the in-game menu, its remove-ads button, then the offer panel's button
    private void takeTheOffer() {
        tap(270, 576);
        tap(216, 576);
        game.levelScreen.hud.downButton.visible = true;
        tap(game.levelScreen.hud.downButton);
        Start.frames(30);
        tap(game.world.replayButton);
        Start.frames(30);
        tap(game.world.goalsBackButton);
    }

    private void tap(Paddle button) {
        tap(button.position.m, game.screenHeight - button.position.n);
    }

    private void tap(float x, float y) {
        View view = launcher.m_2.glView;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Start.frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        Start.frames(1);
    }

    @Test
    public void connectsAtStartAndFindsTheNoAdsProduct() {
        start();

        assertEquals(2, launcher.billingClient.connectionState);
        assertEquals(21, launcher.billingClient.inAppApiLevel);
        assertTrue(launcher.noAdsDetails.jsonString.contains("\"productId\":\"no_ads\""));
        assertFalse(game.saveData.soundEnabled || launcher.purchaseChecked);
    }

    @Test
    public void theOfferStartsAPurchaseThatTheStoreRefusesAndTheAdsStay() {
        start();
        takeTheOffer();

        assertEquals(List.of("buy no_ads: 1"), asked);
        assertFalse(game.saveData.soundEnabled || launcher.purchaseChecked);
    }

    @Test
    public void anOwnedPurchaseIsAcknowledgedAndRemovesTheAds() {
        n4.own(n4.NO_ADS, "token-1");
        start();

        assertEquals(List.of("acknowledge token-1: 0"), asked);
        assertTrue(game.saveData.soundEnabled && launcher.purchaseChecked);
    }

    @Test
    public void theOfferRestoresAPurchaseTheStoreSaysIsOwnedAlready() {
        start();
        n4.own(n4.NO_ADS, "token-2");
        takeTheOffer();
        Start.frames(1);

        assertEquals(List.of("buy no_ads: 7", "acknowledge token-2: 0"), asked);
        assertTrue(game.saveData.soundEnabled && launcher.purchaseChecked);
    }
}
