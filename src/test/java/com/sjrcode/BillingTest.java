/*
 * Drives the launcher's no-ads purchase flow end to end against an n4 billing service registered
 * through Start.playStore. Each buy and acknowledge call is logged in asked with the response code
 * of the base n4 reply. Tests call n4.own with NO_ADS and a token before or during the flow, and
 * the @After call resets it. takeTheOffer walks the menus to the offer, and
 * comeBackFromThePurchaseScreen completes the started purchase screen with a result code. Each
 * test then checks asked, saveData.soundEnabled and purchaseChecked.
 */
package com.sjrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import app.game.GameDriver;
import app.game.GameScreen;

import c.c.b.b.j.l.n4;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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
            // The base reply is returned unchanged; only its RESPONSE_CODE is logged.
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
    private GameDriver d;

    @After
    public void nothingOwned() {
        // own is called statically, so without this reset a token set in one test would still be
        // set in the next.
        n4.own(null, null);
    }

    private void start() {
        // The service is registered before GameDriver creates the launcher, which binds to it
        // during start.
        Start.playStore(store);
        d = new GameDriver();
        launcher = d.controller.get();
        game = d.game;
    }

    // chapter 1, level 1, the in-game menu, its remove-ads button, then the offer panel's button
    private void takeTheOffer() {
        d.play(0, 0);
        d.openMenu();
        d.tap(game.world.replayButton);
        // The panel opened by the first tap is given thirty frames before its button is tapped.
        d.frames(30);
        d.tap(game.world.goalsBackButton);
    }

    // the store's purchase screen the offer opened is left with the given result; returns that screen
    private Intent comeBackFromThePurchaseScreen(int resultCode) {
        // The purchase screen was launched through an intent sender, so its result is fed back
        // with that request's code. One frame then lets the game react.
        Intent screen = shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).callOnActivityResult(shadowOf(launcher).getLastIntentSenderRequest().requestCode,
                resultCode, null);
        d.frames(1);
        return screen;
    }

    @Test
    public void connectsAtStartAndFindsTheNoAdsProduct() {
        start();

        assertEquals(2, launcher.billingClient.connectionState);
        assertEquals(21, launcher.billingClient.inAppApiLevel);
        // noAdsDetails already holds the no_ads JSON when start returns, so the product query ran
        // during launch.
        assertTrue(launcher.noAdsDetails.jsonString.contains("\"productId\":\"no_ads\""));
        assertFalse(game.saveData.soundEnabled || launcher.purchaseChecked);
    }

    @Test
    public void theOfferOpensThePurchaseScreenAndComingBackUnpaidChangesNothing() {
        start();
        takeTheOffer();
        // RESULT_CANCELED with nothing owned: only the buy call is made, and neither soundEnabled
        // nor purchaseChecked is set.
        Intent screen = comeBackFromThePurchaseScreen(Activity.RESULT_CANCELED);

        assertEquals("com.android.vending", screen.getPackage());
        assertEquals(List.of("buy no_ads: 0"), asked);
        assertFalse(game.saveData.soundEnabled || launcher.purchaseChecked);
    }

    @Test
    public void aPurchaseMadeOnThePurchaseScreenRemovesTheAds() {
        start();
        takeTheOffer();
        // The token is set while the purchase screen is up, so on RESULT_OK the launcher finds
        // token-3 and acknowledges it.
        n4.own(n4.NO_ADS, "token-3");
        comeBackFromThePurchaseScreen(Activity.RESULT_OK);

        assertEquals(List.of("buy no_ads: 0", "acknowledge token-3: 0"), asked);
        assertTrue(game.saveData.soundEnabled && launcher.purchaseChecked);
    }

    @Test
    public void anOwnedPurchaseIsAcknowledgedAndRemovesTheAds() {
        // Set before start: the launcher acknowledges token-1 during launch without any buy call.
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
        d.frames(1);

        // With no_ads already set as owned, the buy call answers 7. The launcher then acknowledges
        // token-2 within one frame, with no purchase screen result fed back.
        assertEquals(List.of("buy no_ads: 7", "acknowledge token-2: 0"), asked);
        assertTrue(game.saveData.soundEnabled && launcher.purchaseChecked);
    }
}
