package com.sjrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.game.GameScreen;
import app.game.GameScreen2;
import app.game.Paddle;
import games.connect.AuthInitializer;
import games.internal.ActivityTracker;

import com.google.android.gms.games.internal.PlayGamesService;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlayGamesTest {
    // The Play Games SDK's process-wide singletons would keep an earlier test's application.
    @Before
    @After
    public void forgetTheSdk() {
        AuthInitializer.instance.set(null);
        c.c.b.b.j.j.q.c.set(null);
        ActivityTracker.instance.set(null);
    }

    static PlayGamesService service() {
        return PlayGamesService.of(RuntimeEnvironment.getApplication());
    }

    static ActivityController<AndroidLauncher> start() {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        Start.frames(2);
        return controller;
    }

    static void tap(AndroidLauncher launcher, float x, float y) {
        View view = launcher.m_2.glView;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Start.frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        Start.frames(1);
    }

    static void tap(AndroidLauncher launcher, Paddle button) {
        tap(launcher, button.position.m, ((GameScreen) launcher.r).screenHeight - button.position.n);
    }

    // chapter 1, level 1
    static GameScreen startLevel(AndroidLauncher launcher) {
        tap(launcher, 270, 576);
        tap(launcher, 216, 576);
        return (GameScreen) launcher.r;
    }

    // The level ends with its three coins: the board as the last coin's fade leaves it (the
    // table's landing, which ends isAnimating, is not reached in these frames).
    static void finishLevel(GameScreen game) {
        game.levelScreen.currentColor = 3;
        game.levelScreen.isAnimating = false;
        game.levelScreen.isFlying = true;
        Start.frames(2);
    }

    // The in-game menu opens from the level's down button (which the level's intro shows).
    static GameScreen openMenu(AndroidLauncher launcher) {
        GameScreen game = startLevel(launcher);
        GameScreen2 hud = game.levelScreen.hud;
        hud.downButton.visible = true;
        hud.downButton.enabled = true;
        tap(launcher, hud.downButton);
        Start.frames(60);
        return game;
    }

    @Test
    public void tappingTheAccountButtonSignsIn() {
        AndroidLauncher launcher = start().get();
        assertFalse(launcher.ready);
        GameScreen game = openMenu(launcher);

        tap(launcher, game.world.accountButton);

        assertTrue(service().signedIn);
        assertTrue(launcher.ready);
        assertNotNull(launcher.achievementsClient);
        assertNotNull(launcher.leaderboardsClient);
        assertEquals("login", launcher.analytics.events.get(launcher.analytics.events.size() - 1).first);
    }

    @Test
    public void aRefusedSignInLeavesThePlayerSignedOut() {
        service().refuses = true;
        AndroidLauncher launcher = start().get();
        GameScreen game = openMenu(launcher);
        int toasts = ShadowToast.shownToastCount();

        tap(launcher, game.world.accountButton);

        assertFalse(service().signedIn);
        assertFalse(launcher.ready);
        assertNull(launcher.leaderboardsClient);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Could not sign in.  Check your connection and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishingALevelWithANewBestSubmitsIt() {
        service().signedIn = true;
        ActivityController<AndroidLauncher> controller = start();
        GameScreen game = startLevel(controller.get());
        finishLevel(game);

        controller.pause();
        Start.frames(1);

        assertEquals(3, game.saveData.bestScore);
        assertEquals(Long.valueOf(3), service().bestScores.get("leaderboard_coins_placeholder"));
    }

    @Test
    public void theLeaderboardAndAchievementsButtonsOpenTheirScreens() {
        service().signedIn = true;
        AndroidLauncher launcher = start().get();
        GameScreen game = openMenu(launcher);

        tap(launcher, game.world.leaderboardButton);
        Intent leaderboards = shadowOf(launcher).getNextStartedActivity();
        tap(launcher, game.world.achievementsButton);
        Intent achievements = shadowOf(launcher).getNextStartedActivity();

        assertEquals("com.google.android.gms.games.SHOW_GAMES_UI", leaderboards.getAction());
        assertEquals("com.google.android.gms.games.SHOW_GAMES_UI", achievements.getAction());
    }

    @Test
    public void anAchievementUnlocksOnce() {
        service().signedIn = true;
        GameScreen game = startLevel(start().get());
        // 49 coins so far: this level's three reach achievement 10 (50 coins)
        game.score = 49;
        finishLevel(game);
        assertEquals(Set.of("achievement_10_placeholder"), service().unlocked);
        assertTrue(game.saveData.achievements.get(9));

        // the next finished level reaches 100 coins: only achievement 11 is asked for
        service().unlocked.clear();
        game.score = 97;
        game.levelScreen.levelDone = false;
        finishLevel(game);

        assertEquals(Set.of("achievement_11_placeholder"), service().unlocked);
    }
}
