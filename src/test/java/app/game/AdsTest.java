package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.sjrcode.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rewarded ad for an extra ball, the consent form and the review prompt, through AndroidLauncher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", instrumentedPackages = "app.android.graphics")
public class AdsTest {
    /**
     * Searches every analytics event the launcher has recorded, matching by event name only.
     */
    private static boolean logged(GameDriver d, String event) {
        for (Pair<String, ?> e : d.controller.get().analytics.events) {
            if (e.first.equals(event)) {
                return true;
            }
        }
        return false;
    }

    // Chapter 1, level 1, left earlier on its last ball with two coins; that ball is lost.
    private static GameDriver lastBallLost() {
        GameDriver d = new GameDriver();
        // 252 holds balls left ('0' here, not 'A', which means none) and 253 holds coins.
        d.store(0, 252, '0');
        d.store(0, 253, '2');
        d.play(0, 0);
        d.loseBall();
        // Allows up to 60 frames of 16 ms, about one second, for the offer to appear after the
        // loss.
        d.until("the ad offer", () -> d.board().adButton.visible, 60);
        return d;
    }

    @Test
    public void withNoBallsLeftTheRewardedAdGivesAnExtraBall() {
        GameDriver d = lastBallLost();
        GameBoard board = d.board();
        AndroidLauncher launcher = d.controller.get();
        assertTrue(launcher.rewardedAdLoaded);

        d.tap(board.adButton);
        d.until("the ad closed", () -> !board.waitingForAd, 60);

        assertTrue(logged(d, "Ad_Button_Clicked_Extra_Ball"));
        // eventNames[9] is logged here, where the ad ran to its end.
        // anAdClosedBeforeItsEndGivesNoBall shows it is absent when the ad closes early.
        assertTrue(logged(d, launcher.eventNames[9]));
        assertEquals(1, d.world().stats.rewardCount);
        assertFalse(board.isFlying);
        d.until("the extra ball on the table", () -> board.ball.waiting, 120);
        d.launch();
        // the next ad is asked for once this one closed
        assertTrue(launcher.rewardedAdLoaded);
    }

    @Test
    public void anAdClosedBeforeItsEndGivesNoBall() {
        GameDriver d = lastBallLost();
        GameBoard board = d.board();

        // Makes the test RewardedAd close before its end the next time it is shown.
        RewardedAd.closeNextEarly();
        d.tap(board.adButton);
        d.until("the ad closed", () -> !board.waitingForAd, 60);

        assertFalse(logged(d, d.controller.get().eventNames[9]));
        assertFalse(board.ballShown);
        // Without the reward the ball is not given back: none is shown and isFlying stays set.
        assertTrue(board.isFlying);
    }

    @Test
    public void theConsentButtonOfTheOptionsShowsTheConsentForm() {
        GameDriver d = new GameDriver();
        d.play(0, 0);
        d.openMenu();
        d.openOptions();

        d.tap(d.world().consentButton);

        assertNotNull(ShadowDialog.getLatestDialog());
    }

    // Ten levels into a session the review is armed; the second level transition after that asks
    // for it (the first of the two only marks it requested). Play starts at level 4, the first
    // three being out of balls.
    @Test
    public void theArmedLevelTransitionRunsTheReviewFlow() {
        GameDriver d = new GameDriver();
        for (int index = 0; index < 3; index++) {
            d.store(index, 252, 'A');
        }
        d.play(0, 3);

        // Plays level after level until the review event appears. The assertion stops at level 13,
        // so a review that never comes fails the test instead of looping forever.
        for (int level = 4; !logged(d, "launchReview"); level++) {
            for (int ball = 0; ball < 3; ball++) {
                d.loseBall();
            }
            final int next = level;
            // 2500 frames of 16 ms is 40 s of game time for the end-of-level sequence.
            d.until("the next level", () -> d.game.levelIndex == next && d.board().ballShown, 2500);
            assertTrue(level <= 13);
            d.readyToPlay();
        }

        assertEquals(13, d.game.levelIndex);
        assertNotNull(d.controller.get().reviewInfo);
        assertFalse(d.world().isRatePending);
    }
}
