/*
 * Drives chapter 1 to the end of a level that has run out of balls. loseEveryBall marks every
 * other level up to lastOut as out of balls through GameDriver.store, then plays the chosen level
 * and loses its three balls. chapterResult waits for the chapter's result screen, taps it away and
 * closes the world screen's chapter view. The tests check the move to the next level, the saved
 * empty level, and which chapters the result opens.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", instrumentedPackages = "app.android.graphics")
public class LevelEndTest {
    // Chapter 1 with its levels up to `lastOut` but `played` out of balls; `played` is started and
    // its three balls (the one on the table and two more) are lost.
    private static GameDriver loseEveryBall(int played, int lastOut) {
        GameDriver d = new GameDriver();
        for (int level = 0; level <= lastOut; level++) {
            if (level != played) {
                // 'A' at character 252 is the "no balls left" mark, so only the played level still
                // holds balls when play starts.
                d.store(level, 252, 'A');
            }
        }
        d.play(0, played);
        for (int ball = 0; ball < 3; ball++) {
            d.loseBall();
        }
        return d;
    }

    // The chapter's result is shown, then tapped away back to the world screen and its chapters.
    private static Player chapterResult(GameDriver d, BooleanSupplier result) {
        Player world = d.world();
        // The result flag alone is not enough; fadeStep must also have reached 2 before the tap
        // below is sent.
        d.until("the chapter's result", () -> result.getAsBoolean() && world.fadeStep == 2, 1500);
        // The middle of the 1080 by 1920 pixel screen that w360dp-h640dp at xxhdpi (3x) gives.
        d.tap(540.0f, 960.0f);
        d.until("the world screen", () -> !world.boardActive, 120);
        assertTrue(world.levelButtons[15].visible);
        d.tap(world.closeButton);
        return world;
    }

    @Test
    public void withNoBallsLeftTheLevelClosesAndTheNextComes() throws Exception {
        GameDriver d = loseEveryBall(3, 2);

        assertEquals('A', d.game.saveData.levels[3].charAt(252));
        d.until("the next level", () -> d.game.levelIndex == 4 && d.board().ballShown, 2500);
        assertEquals('A', d.file("levels_saved.txt").get(3).charAt(252));
    }

    @Test
    public void theLastLevelOfAChapterOpensTheNext() {
        // Levels 0 to 14 are stored out and the last level, 15, is played to its end.
        GameDriver d = loseEveryBall(15, 14);
        Player world = chapterResult(d, () -> d.world().isWin);

        assertTrue(world.chapterButtons[1].enabled);
        assertFalse(world.chapterButtons[2].enabled);
        assertTrue(world.chaptersEarned.get(1));
    }

    @Test
    public void aChapterLeftUnfinishedEndsLost() {
        // Level 14 is played while 15 and all the others are stored out, so the chapter ends on a
        // level other than the last.
        GameDriver d = loseEveryBall(14, 15);
        Player world = chapterResult(d, () -> d.world().isLose);

        assertFalse(world.chapterButtons[1].enabled);
    }
}
