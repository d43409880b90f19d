package app.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.sjrcode.AndroidLauncher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as the host does (com.sjrcode.Start): the launcher under Robolectric, 16 ms
 * frames on the main looper, touches and keys on the GL view. Points are in game units (y up)
 * and turned into screen pixels (y down) for the touches.
 */
public final class GameDriver {
    public final ActivityController<AndroidLauncher> controller;
    public final GameScreen game;

    public GameDriver() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // Runs two frames before reading listener, so the game screen exists by then.
        frames(2);
        game = (GameScreen) controller.get().listener;
    }

    Player world() {
        return game.world;
    }

    GameBoard board() {
        return game.levelScreen;
    }

    GameScreen2 hud() {
        return game.levelScreen.hud;
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            // idleFor moves the paused main looper's clock on by 16 ms and runs whatever falls
            // due: one frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    public void until(String what, BooleanSupplier condition, int limit) {
        // Checks before each frame, so a condition that already holds costs no frame. A limit of
        // 60 is about one second.
        for (int i = 0; i < limit; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            frames(1);
        }
        // One last check after the final frame, so a condition met on that frame still passes.
        if (!condition.getAsBoolean()) {
            fail("no " + what + " after " + limit + " frames");
        }
    }

    private View view() {
        return controller.get().graphics.glView;
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Game y runs up and screen y down. With a screenHeight of 1920, game y 400 becomes pixel
        // 1520.
        view().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, game.screenHeight - y, 0));
        // One frame after each event lets the game handle it before the next event arrives.
        frames(1);
    }

    public void down(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void move(float x, float y) {
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    public void up(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void tap(float x, float y) {
        down(x, y);
        up(x, y);
    }

    public void tap(Paddle button) {
        tap(button.position.x, button.position.y);
    }

    /**
     * Taps one of the level's buttons once the table is let go and the buttons have faded in
     * (they take no touch before).
     */
    void press(Paddle button) {
        until("buttons ready", () -> !hud().tableGrabbed && !hud().buttonsFadeIn, 60);
        tap(button);
    }

    public void key(int code) {
        // Press and release each get their own frame, as they would on a device.
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        frames(1);
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(1);
    }

    /** Stores one character of a level's saved code (252: balls left, 'A' = none; 253: coins), as the game saves it. */
    void store(int level, int at, char value) {
        // Level codes are fixed-position strings. Only one character changes, and the whole code
        // is saved back through saveLevel.
        StringBuilder code = new StringBuilder(game.saveData.levels[level]);
        code.setCharAt(at, value);
        game.saveData.saveLevel(level, code.toString());
    }

    /** Chooses a chapter and one of its levels on the world screen, then waits until it can be played. */
    public void play(int chapter, int level) {
        tap(world().chapterButtons[chapter]);
        tap(world().levelButtons[level]);
        readyToPlay();
    }

    /** Waits for the level's intro and, on the first levels, taps its hint away. */
    public void readyToPlay() {
        until("intro end", () -> !board().isAnimating, 1500);
        if (hud().hintShown) {
            tap(hud().hintButton);
        }
        // All three must hold at once: the launch button visible, the fade-in over, and a ball
        // waiting.
        until("level buttons", () -> hud().launchButton.visible && !hud().buttonsFadeIn && board().ball.waiting, 300);
    }

    float cellX(int col) {
        // Gives the centre of a column. With tileSize 60, column 5 is at x = 60 × 5.5 = 330.
        return board().tileSize * (col + 0.5f);
    }

    float cellY(int row) {
        // Higher rows lie lower. With boardBottom.y 1500, ledgeHeight 20 and tileSize 60, row 1 is
        // at 1500 − 10 − 90 = 1400.
        return board().boardBottom.y - world().ledgeHeight / 2.0f - board().tileSize * (row + 0.5f);
    }

    /**
     * The ball in play is sent at a cell: from just under the top wall downwards, or from one cell
     * below it upwards.
     */
    void sendBall(int row, int col, boolean fromAbove) {
        Ball ball = board().ball;
        ball.position.x = cellX(col);
        // From above, the ball starts one radius under the wall's inner edge, clear of the wall.
        // From below, it starts one row under the target.
        ball.position.y = fromAbove ? board().boardTop.y - world().ledgeHeight / 2.0f - ball.radius : cellY(row + 1);
        ball.velocity.x = 0.0f;
        ball.velocity.y = fromAbove ? -ball.speed : ball.speed;
    }

    /** The ball in play is sent down the middle into the pocket under the table. */
    void sendBallToPocket() {
        Ball ball = board().ball;
        ball.position.x = game.screenWidth / 2.0f;
        // Starts three radii above y 0, heading down, so it reaches the pocket within a few
        // frames.
        ball.position.y = ball.radius * 3.0f;
        ball.velocity.x = 0.0f;
        ball.velocity.y = -ball.speed;
    }

    /** Grabs the table, which launches the ball waiting on it. */
    void launch() {
        tap(hud().tablePos.x, hud().tablePos.y);
        // Only 5 frames are needed, since grabbing the table launches the ball at once.
        until("ball in play", () -> board().ball.inPlay, 5);
    }

    /** Launches the ball waiting on the table and sends it into the pocket, until it counts as lost. */
    void loseBall() {
        // Read before the launch, so the loss shows up as spareBalls dropping below this value.
        int balls = board().spareBalls;
        until("a ball on the table", () -> board().ball.waiting, 120);
        launch();
        sendBallToPocket();
        until("the ball lost", () -> board().spareBalls < balls, 60);
    }

    /** Opens the in-game menu from the level's menu button and lets it slide (nearly) into place. */
    public void openMenu() {
        press(hud().menuButton);
        until("the menu", () -> world().menuPos.y > -1.0f, 150);
    }

    /** From the open in-game menu, opens the options panel and lets it slide into place. */
    public void openOptions() {
        tap(world().optionsButton);
        until("the options", () -> world().optionsPos.y == 0.0f, 1500);
    }

    /**
     * Launches the ball and sends it at each of the level's coins (cells "?2?"): one in the top row
     * from above, any other from the cell under it; then waits until the finished level is booked.
     */
    public void finishLevel() {
        launch();
        String code = game.currentLevelCode;
        // A code holds 84 cells of 3 characters (252 in all), 12 to a row. For example, index 39
        // is row 1, column 1.
        for (int cell = 0; cell < 252; cell += 3) {
            // A middle character of '2' marks a coin.
            if (code.charAt(cell + 1) == '2') {
                int coins = board().coins;
                // Only indexes below 36, the top row, are hit from above.
                sendBall(cell / 36, cell % 36 / 3, cell < 36);
                until("a coin", () -> board().coins > coins, 30);
            }
        }
        until("the level's end", () -> board().levelDone, 300);
    }

    List<String> file(String name) throws IOException {
        // Reads the app's files directory, so this checks what the game wrote to disk.
        return Files.readAllLines(new File(controller.get().getFilesDir(), name).toPath());
    }
}
