package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", instrumentedPackages = "app.android.graphics")
public class ChallengeModeTest {
    // One ball (a second one between attempts only with the "no ads" purchase; the ad offer only past a score of 10).
    private static void endTheChallenge(GameDriver d) {
        d.loseBall();
        assertTrue(d.board().scorePanelVisible);
        d.press(d.hud().exitButton);
    }

    @Test
    public void levelsFollowInARowAndTheBestIsKept() throws Exception {
        GameDriver d = new GameDriver();
        Player world = d.world();
        // Kept to show that the challenge run leaves chapter 1's first saved level untouched.
        String first = d.game.saveData.levels[0];

        d.tap(world.challengeButton);
        assertTrue(world.challengeMode);
        d.readyToPlay();
        // A coin of each level: row 1, column 5 on the first, column 2 on the second.
        int[] coinColumn = {5, 2};
        for (int level = 1; level <= 2; level++) {
            d.until("a ball on the table", () -> d.board().ball.waiting, 120);
            d.launch();
            // With fromAbove false, the ball starts one row under the coin (row 2) and travels up
            // into it.
            d.sendBall(1, coinColumn[level - 1], false);
            final int next = level;
            d.until("the next level", () -> d.game.levelIndex == next && d.board().ballShown, 2500);
            // challengeCount counts cleared levels: 1 after the first, 2 after the second.
            assertEquals(level, world.challengeCount);
        }
        endTheChallenge(d);

        assertFalse(world.boardActive);
        assertFalse(world.challengeMode);
        // The best equals the two levels cleared, in both the world and saveData.
        assertEquals(2, world.challengeBest);
        assertEquals(2, d.game.saveData.challengeBest);
        // Challenge levels are never stored over the chapters' progress.
        assertEquals(first, d.game.saveData.levels[0]);

        // A shorter run leaves the best as it was; pausing writes it to the settings.
        d.tap(world.challengeButton);
        d.readyToPlay();
        endTheChallenge(d);
        assertEquals(2, world.challengeBest);
        d.controller.pause();
        d.frames(1);
        // Entry 21 of settings.txt, counted from 0, holds the best as text.
        assertEquals("2", d.file("settings.txt").get(21));
    }
}
