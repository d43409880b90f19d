package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", instrumentedPackages = "app.android.graphics")
public class LevelPlayTest {
    // Level 1 of chapter 1: coins at row 0 columns 1 and 9 and at row 1 column 5, blocks around them.
    private static int cell(int row, int col) {
        // A row has 12 cells of 3 characters, so cell(1, 5) is 36 + 15 = 51.
        return row * 36 + col * 3;
    }

    @Test
    public void theTableMovesAndTheBallCollectsACoin() {
        GameDriver d = new GameDriver();
        d.play(0, 0);
        GameScreen2 hud = d.hud();

        // Aim at the coin above the table, then grab the table (which launches) and drag it.
        d.tap(d.cellX(5), d.cellY(1));
        float tableX = hud.tablePos.x;
        d.down(tableX, hud.tablePos.y);
        assertTrue(d.board().ball.inPlay);
        // Four moves of 40 units drag the table 160 to the right. The check allows 1 unit of
        // slack.
        for (int i = 1; i <= 4; i++) {
            d.move(tableX + 40 * i, hud.tablePos.y);
        }
        assertEquals(tableX + 160, hud.tablePos.x, 1.0f);
        d.up(tableX + 160, hud.tablePos.y);

        d.until("the coin", () -> d.board().coins == 1, 120);
        // Index 253 holds the coin count, now '1'.
        assertEquals('1', d.game.currentLevelCode.charAt(253));
        // A taken coin's three characters are cleared to "000".
        assertEquals("000", d.game.currentLevelCode.substring(cell(1, 5), cell(1, 5) + 3));
        // The ball goes on into the block behind the coin, which breaks.
        d.until("the block behind", () -> d.game.currentLevelCode.charAt(cell(0, 5)) == '0', 60);
        // After breaking the block, the ball is heading back down.
        assertTrue(d.board().ball.velocity.y < 0);
    }

    @Test
    public void launchTakeBackAndRestartWithItsPrompt() {
        GameDriver d = new GameDriver();
        d.play(0, 0);
        GameScreen2 hud = d.hud();

        d.launch();
        d.sendBall(0, 1, true);
        d.until("the coin", () -> d.board().coins == 1, 30);

        // Taking the ball back puts a new one on the table and costs no ball.
        Ball ball = d.board().ball;
        d.press(hud.restartBallButton);
        assertNotSame(ball, d.board().ball);
        assertFalse(d.board().ball.inPlay);
        // Still 2 spare balls, as before, so taking the ball back costs none.
        assertEquals(2, d.board().spareBalls);

        // Restart asks first; the second tap starts the level again from its fresh copy.
        GameBoard before = d.board();
        d.press(hud.restartButton);
        // The first tap only pauses the game and disables launching; the board object stays the
        // same.
        assertTrue(hud.paused);
        assertFalse(hud.launchButton.enabled);
        assertSame(before, d.board());
        d.press(hud.restartButton);
        assertNotSame(before, d.board());
        assertEquals(0, d.board().coins);
        // The saved level is reset to its default copy, which undoes the coin taken in saveData
        // too.
        assertEquals(d.game.saveData.defaultLevels[0], d.game.saveData.levels[0]);
        assertEquals(0, d.game.score);
        d.readyToPlay();
        d.launch();
    }

    @Test
    public void everyCoinTakesTheGameToTheNextLevelAndSavesIt() throws Exception {
        GameDriver d = new GameDriver();
        d.play(0, 0);
        // The last ball plays over the safety bar, which turns it back up once, even from under its line.
        d.loseBall();
        d.loseBall();
        // Up to 600 frames, about 9.6 s, for the bar to appear and finish opening.
        d.until("the bar in place", () -> d.board().hasBanner && !d.board().bannerOpen, 600);
        d.launch();
        d.sendBallToPocket();
        Ball ball = d.board().ball;
        // Well under the line, as when the bar rises or pulses over the ball.
        ball.position.y = ball.radius;
        d.until("the bounce off the bar", () -> ball.velocity.y > 0, 5);
        d.frames(10);
        // Ten frames later the ball must still be rising and be above the bar's line plus its
        // height.
        assertTrue(ball.velocity.y > 0 && ball.position.y > d.board().endPos.y + d.board().beamHeight);

        d.finishLevel();

        d.until("the next level", () -> d.game.levelIndex == 1 && d.board().ballShown, 2500);
        assertEquals(1, d.world().levelIndexDisplay);
        // Score 3 matches the level's three coins, which index 253 of the saved code also records.
        assertEquals(3, d.game.score);
        assertEquals('3', d.game.saveData.levels[0].charAt(253));
        assertEquals('3', d.file("levels_saved.txt").get(0).charAt(253));
        // The current code is now level 2's saved copy.
        assertEquals(d.game.saveData.levels[1], d.game.currentLevelCode);
        d.readyToPlay();
        d.launch();
    }

    @Test
    public void theBackButtonLeavesTheLevelAndKeepsItsCoins() {
        GameDriver d = new GameDriver();
        d.play(0, 0);
        d.launch();
        d.sendBall(1, 5, false);
        d.until("the coin", () -> d.board().coins == 1, 30);

        d.press(d.hud().exitButton);

        Player world = d.world();
        assertFalse(world.boardActive);
        // Input goes back to the world screen, checked through the libGDX input's processor.
        assertSame(world, ((app.android.graphics.AndroidInput) com.badlogic.gdx.Gdx.input).processor);
        assertTrue(world.levelButtons[0].visible);
        assertEquals('1', d.game.saveData.levels[0].charAt(253));
        assertEquals(1, d.game.score);
        // Played again, the level comes back as it was left.
        d.tap(world.levelButtons[0]);
        // Replaying from the world screen keeps the coin taken, unlike a restart.
        assertEquals(1, d.board().coins);
    }
}
