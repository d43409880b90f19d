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
public class LevelEndTest {
    // Progress as the game stores it when a level runs out of balls.
    private static void outOfBalls(GameDriver d, int... levels) {
        for (int index : levels) {
            StringBuilder code = new StringBuilder(d.game.saveData.levels[index]);
            code.setCharAt(252, 'A');
            d.game.saveData.saveLevel(index, code.toString());
        }
    }

    // Three balls: the one on the table and two more.
    private static void loseEveryBall(GameDriver d) {
        for (int left = 1; left >= -1; left--) {
            d.until("a ball on the table", () -> d.board().aimer.waiting, 120);
            d.launch();
            d.sendBallToPocket();
            final int balls = left;
            d.until("the ball lost", () -> d.board().nextColor == balls, 60);
        }
    }

    @Test
    public void withNoBallsLeftTheLevelClosesAndTheNextComes() throws Exception {
        GameDriver d = new GameDriver();
        outOfBalls(d, 0, 1, 2);
        d.play(0, 3);

        loseEveryBall(d);

        assertEquals('A', d.game.saveData.levels[3].charAt(252));
        d.until("the next level", () -> d.game.levelIndex == 4 && d.board().showShooter, 2500);
        assertEquals('A', d.file("levels_saved.txt").get(3).charAt(252));
        d.readyToPlay();
        d.launch();
    }

    @Test
    public void theLastLevelOfAChapterOpensTheNext() {
        GameDriver d = new GameDriver();
        outOfBalls(d, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14);
        d.play(0, 15);

        loseEveryBall(d);
        Player world = d.world();
        d.until("the chapter's result", () -> world.isWin && world.fadeStep == 2, 1500);
        d.tap(540.0f, 960.0f);
        d.until("the world screen", () -> !world.boardActive, 120);

        assertTrue(world.levelButtons[15].visible);
        d.tap(world.closeButton);
        assertTrue(world.chapterButtons[1].enabled);
        assertFalse(world.chapterButtons[2].enabled);
        assertTrue(world.selectedItems.get(1));
    }

    @Test
    public void aChapterLeftUnfinishedEndsLost() {
        GameDriver d = new GameDriver();
        outOfBalls(d, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15);
        d.play(0, 14);

        loseEveryBall(d);
        Player world = d.world();
        d.until("the chapter's result", () -> world.isLose && world.fadeStep == 2, 1500);
        d.tap(540.0f, 960.0f);
        d.until("the world screen", () -> !world.boardActive, 120);

        d.tap(world.closeButton);
        assertFalse(world.chapterButtons[1].enabled);
    }
}
