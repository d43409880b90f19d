/*
 * Checks the launcher's Play Games integration from the in-game menu. It covers signing in from
 * the account button, a refused sign-in, submitting a new best on pause, opening the account,
 * leaderboard and achievements screens, and unlocking an achievement only once. service() returns
 * the PlayGamesService for the Robolectric application. Tests set its signedIn and refuses flags
 * and read its bestScores and unlocked records. forgetTheSdk clears the SDK's static holders
 * around each test, and FirebaseTest calls it too.
 */
package com.sjrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.game.GameDriver;
import games.connect.PlayGamesSdk;
import games.internal.ActivityTracker;

import com.google.android.gms.games.internal.PlayGamesService;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlayGamesTest {
    // The Play Games SDK's process-wide singletons would keep an earlier test's application.
    @Before
    @After
    public void forgetTheSdk() {
        PlayGamesSdk.instance.set(null);
        games.connect.AutomaticGamesAuthenticator.instance.set(null);
        ActivityTracker.instance.set(null);
    }

    static PlayGamesService service() {
        // Tests set flags on this service before GameDriver starts and read its records
        // afterwards, so they rely on it being the one the launcher uses.
        return PlayGamesService.of(RuntimeEnvironment.getApplication());
    }

    // chapter 1, level 1, its in-game menu open
    private static GameDriver openMenu() {
        GameDriver d = new GameDriver();
        d.play(0, 0);
        d.openMenu();
        return d;
    }

    @Test
    public void tappingTheAccountButtonSignsIn() {
        GameDriver d = openMenu();
        AndroidLauncher launcher = d.controller.get();
        // Not signed in at start, so the launcher is not ready until the account tap.
        assertFalse(launcher.ready);

        d.tap(d.game.world.accountButton);

        assertTrue(service().signedIn);
        assertTrue(launcher.ready);
        assertNotNull(launcher.achievementsClient);
        assertNotNull(launcher.leaderboardsClient);
        // The newest analytics event is login, so the sign-in was logged.
        assertEquals("login", launcher.analytics.events.get(launcher.analytics.events.size() - 1).first);
    }

    @Test
    public void aRefusedSignInLeavesThePlayerSignedOut() {
        service().refuses = true;
        GameDriver d = openMenu();
        AndroidLauncher launcher = d.controller.get();
        // The toast count is taken first so that exactly one new toast can be asserted.
        int toasts = ShadowToast.shownToastCount();

        d.tap(d.game.world.accountButton);

        assertFalse(service().signedIn);
        assertFalse(launcher.ready);
        assertNull(launcher.leaderboardsClient);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Could not sign in.  Check your connection and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishingALevelWithANewBestSubmitsIt() {
        service().signedIn = true;
        GameDriver d = new GameDriver();
        d.play(0, 0);
        d.finishLevel();

        // The pause and one frame run before the leaderboard value is read.
        d.controller.pause();
        d.frames(1);

        assertEquals(3, d.game.saveData.bestScore);
        // The level's 3 coins are both the new best and the value stored under the leaderboard id.
        assertEquals(Long.valueOf(3), service().bestScores.get("leaderboard_coins_placeholder"));
    }

    @Test
    public void theAccountLeaderboardAndAchievementsButtonsOpenTheirOwnScreens() {
        GameDriver d = openMenu();
        AndroidLauncher launcher = d.controller.get();
        // signed out: the service answers "sign-in required" and no screen starts
        d.tap(d.game.world.leaderboardButton);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // the account button signs in; then back in the menu
        d.tap(d.game.world.accountButton);
        d.play(0, 0);
        d.openMenu();
        // The second account tap, now signed in, opens the account screen instead of signing in
        // again.
        d.tap(d.game.world.accountButton);
        // Each tap starts one activity, and getNextStartedActivity takes them in order, so each
        // intent pairs with the tap before it.
        Intent account = shadowOf(launcher).getNextStartedActivity();
        d.tap(d.game.world.leaderboardButton);
        Intent leaderboards = shadowOf(launcher).getNextStartedActivity();
        d.tap(d.game.world.achievementsButton);
        Intent achievements = shadowOf(launcher).getNextStartedActivity();

        assertEquals("com.google.android.gms.games.SHOW_ACCOUNT", account.getAction());
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", leaderboards.getAction());
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.getAction());
    }

    @Test
    public void anAchievementUnlocksOnce() {
        service().signedIn = true;
        GameDriver d = new GameDriver();
        d.play(0, 0);
        // 49 coins so far: this level's three reach achievement 10 (50 coins)
        d.game.score = 49;
        // Finishing adds the level's 3 coins: 49 + 3 = 52 crosses 50, so only achievement 10 is
        // unlocked and entry 9 of the saved achievements is set.
        d.finishLevel();
        assertEquals(Set.of("achievement_10_placeholder"), service().unlocked);
        assertTrue(d.game.saveData.achievements.get(9));

        // the next level, finished, reaches 100 coins: only achievement 11 is asked for
        service().unlocked.clear();
        // Polls until the second level is loaded with its ball shown, failing under the given
        // label past the limit of 2500.
        d.until("the next level", () -> d.game.levelIndex == 1 && d.game.levelScreen.ballShown, 2500);
        d.readyToPlay();
        // 97 + 3 = 100 reaches achievement 11, while achievement 10 is already marked in saveData
        // and is not asked for again.
        d.game.score = 97;
        d.finishLevel();

        assertEquals(Set.of("achievement_11_placeholder"), service().unlocked);
    }
}
