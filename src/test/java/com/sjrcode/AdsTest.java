package com.sjrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import app.game.GameBoard;
import app.game.GameScreen;
import app.game.GameScreen2;
import app.game.Paddle;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Rewarded ad for an extra ball, the consent form and the review prompt, played through the game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", instrumentedPackages = "app.android.graphics")
public class AdsTest {
    private AndroidLauncher launcher;
    private GameScreen game;

    private void start() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        Start.frames(2);
        game = (GameScreen) launcher.r;
    }

    private void tap(float x, float y) {
        View view = launcher.m_2.glView;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Start.frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Start.frames(1);
    }

    private void tap(Paddle button) {
        tap(button.position.m, game.screenHeight - button.position.n);
    }

    // Plays as a player who closes the hints and sends every ball off the table, aimed up-left when
    // it waits there (it leaves the table down-left and falls past it). Runs until the condition
    // holds.
    private void play(BooleanSupplier until) {
        for (int frame = 0; frame < 20000 && !until.getAsBoolean(); frame += 5) {
            GameBoard board = game.levelScreen;
            GameScreen2 hud = board.hud;
            if (hud.hintShown && hud.buttonHint.visible) {
                tap(game.screenWidth / 2f, game.screenHeight / 2f);
            } else if (hud.launchButton.visible && hud.launchButton.enabled && board.aimer.waiting
                    && !board.aimer.inPlay && !board.drawingHud) {
                if (hud.pendingTouch) {
                    tap(100, 300);
                }
                tap(hud.tablePos.m, game.screenHeight - hud.tablePos.n);
            }
            Start.frames(5);
        }
        assertTrue(until.getAsBoolean());
    }

    private void waitFor(BooleanSupplier until) {
        for (int frame = 0; frame < 2000 && !until.getAsBoolean(); frame += 5) {
            Start.frames(5);
        }
        assertTrue(until.getAsBoolean());
        Start.frames(60);
    }

    private boolean logged(String event) {
        for (Pair<String, ?> e : launcher.analytics.events) {
            if (e.first.equals(event)) {
                return true;
            }
        }
        return false;
    }

    // Chapter 1, then its level 1 (README).
    private void openFirstLevel() {
        tap(270, 576);
        tap(216, 576);
    }

    // The first level, left earlier with two coins and its last ball.
    private void openFirstLevelOnItsLastBall() {
        start();
        StringBuilder level = new StringBuilder(game.saveData.levels[0]);
        level.setCharAt(252, '0');
        level.setCharAt(253, '2');
        game.saveData.saveLevel(0, level.toString());
        openFirstLevel();
        play(() -> game.levelScreen.hudBubble.visible);
    }

    @Test
    public void withNoBallsLeftTheRewardedAdGivesAnExtraBall() {
        openFirstLevelOnItsLastBall();
        GameBoard board = game.levelScreen;
        assertEquals(-1, board.nextColor);

        tap(board.hudBubble);
        waitFor(() -> !board.waitingForAd);

        assertTrue(logged("Ad_Button_Clicked_Extra_Ball"));
        assertTrue(logged(launcher.eventNames[9]));
        assertFalse(board.isFlying);
        play(() -> game.levelScreen.aimer.inPlay);
        assertEquals(0, game.levelIndex);
    }

    @Test
    public void anAdClosedBeforeItsEndGivesNoBall() {
        openFirstLevelOnItsLastBall();
        GameBoard board = game.levelScreen;

        RewardedAd.closeNextEarly();
        tap(board.hudBubble);
        waitFor(() -> !board.waitingForAd);

        assertFalse(logged(launcher.eventNames[9]));
        assertFalse(board.showShooter);
        assertTrue(board.isFlying);
    }

    @Test
    public void theConsentButtonOfTheOptionsShowsTheConsentForm() {
        start();
        openFirstLevel();
        GameScreen2 hud = game.levelScreen.hud;
        waitFor(() -> hud.hintShown);
        tap(game.screenWidth / 2f, game.screenHeight / 2f);
        waitFor(() -> hud.downButton.visible && !hud.inputLocked);

        tap(hud.downButton);
        waitFor(() -> game.world.optionsButton.visible);
        tap(game.world.optionsButton);
        waitFor(() -> game.world.consentButton.visible);
        tap(game.world.consentButton);

        assertNotNull(ShadowDialog.getLatestDialog());
    }

    // Ten levels into a session the review is armed; the second level transition after that asks
    // for it (the first of the two only marks it requested). Each level of chapter 1 was left
    // earlier on its last ball, so each is lost with one ball.
    @Test
    public void theArmedLevelTransitionRunsTheReviewFlow() {
        start();
        for (int i = 0; i < 16; i++) {
            StringBuilder level = new StringBuilder(game.saveData.levels[i]);
            level.setCharAt(252, '0');
            game.saveData.saveLevel(i, level.toString());
        }
        openFirstLevel();

        play(() -> logged("launchReview"));

        assertEquals(10, game.levelIndex);
        assertNotNull(launcher.reviewInfo);
        assertFalse(game.world.isRatePending);
    }
}
