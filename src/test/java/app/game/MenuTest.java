package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.android.graphics.o;

import com.sjrcode.AndroidLauncher;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-game menu and its panels, driven as a player does: touches on the launcher's GL view and
 * the Back key, with the frames in between.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuTest {
    private AndroidLauncher launcher;
    private GameScreen game;

    @Test
    public void menuOpensFromItsButtonAndClosesOnATapAboveIt() {
        GameScreen2 hud = playFirstLevel();

        tap(hud.downButton);
        frames(1);
        assertTrue(game.world.menuOpen);
        assertTrue(game.world.musicButton.visible && game.world.optionsButton.visible);
        assertFalse(hud.launchButton.enabled);

        tap(game.screenWidth / 2.0f, game.screenHeight / 10.0f);
        waitFor(() -> !game.world.menuOpen);
        assertFalse(game.world.musicButton.visible);
        assertTrue(hud.launchButton.enabled && hud.downButton.enabled);
    }

    @Test
    public void musicButtonTurnsTheMusicOffAndOn() {
        openMenu(playFirstLevel());
        o music = (o) game.backgroundMusic;
        assertTrue(music.playing);

        tap(game.world.musicButton);
        assertTrue(game.saveData.muted);
        assertFalse(music.playing);

        tap(game.world.musicButton);
        assertFalse(game.saveData.muted);
        assertTrue(music.playing);
    }

    @Test
    public void shaderButtonTurnsTheEffectOffAndOn() {
        openMenu(playFirstLevel());
        assertTrue(game.paused);

        tap(game.world.vibrationButton);
        assertFalse(game.paused);
        assertTrue(game.saveData.hasExtra);

        tap(game.world.vibrationButton);
        frames(30);
        assertTrue(game.paused);
        assertFalse(game.saveData.hasExtra);
    }

    @Test
    public void privacyButtonOfTheOptionsOpensThePolicy() {
        openOptions();

        tap(game.world.privacyButton);

        assertView("https://studio.example/privacy.html");
    }

    @Test
    public void twitterButtonOpensTheStudioPage() {
        openMenu(playFirstLevel());

        tap(game.world.socialButton);

        assertView("https://twitter.com/examplestudio");
    }

    @Test
    public void aboutPanelResetsAllProgressOnlyAfterItsConfirm() {
        openOptions();
        StringBuilder level = new StringBuilder(game.saveData.levels[5]);
        level.setCharAt(253, '3');
        game.saveData.saveLevel(5, level.toString());
        game.score = 3;
        Player world = game.world;

        tap(world.aboutButton);
        waitFor(() -> world.aboutPos.m == 0.0f);
        tap(world.confirmButton);
        waitFor(() -> world.resetPos.m == 0.0f);
        assertTrue(world.resetOpen);
        assertEquals(level.toString(), game.saveData.levels[5]);

        tap(world.confirmButton);

        assertEquals(game.saveData.levelsBackup[5], game.saveData.levels[5]);
        assertEquals(0, game.score);
        assertEquals(launcher.alerts[18], ShadowToast.getTextOfLatestToast());
        assertNotSame(world, game.world);
        assertFalse(game.world.boardActive);
    }

    @Test
    public void settingsConfirmStopsTheCloudCopyOnceAndThenSaysItIsDone() {
        openOptions();
        Player world = game.world;
        tap(world.settingsButton);
        waitFor(() -> world.settingsPos.m == 0.0f);

        tap(world.actionButton);
        assertTrue(world.confirmOpen);
        assertFalse(game.saveData.syncDisabled);
        waitFor(() -> world.confirmPos.m == 0.0f);

        tap(world.actionButton);
        assertTrue(game.saveData.syncDisabled);
        assertEquals(launcher.alerts[19], ShadowToast.getTextOfLatestToast());
        waitFor(() -> !world.confirmOpen && !world.settingsOpen);
        assertTrue(world.optionsOpen && world.settingsButton.enabled && world.aboutButton.enabled);

        tap(world.settingsButton);
        waitFor(() -> world.settingsPos.m == 0.0f);
        tap(world.actionButton);
        assertEquals(launcher.alerts[22], ShadowToast.getTextOfLatestToast());
        assertFalse(world.confirmOpen);
        waitFor(() -> !world.settingsOpen);
    }

    @Test
    public void firstLevelShowsItsHintUntilTheHintIsTapped() {
        start();
        tap(worldButton("chapterButtons", 0));
        tap(worldButton("levelButtons", 0));
        GameScreen2 hud = game.levelScreen.hud;
        waitFor(() -> hud.hintShown);

        assertEquals(launcher.texts[35], hud.fontBatch.text.toString());
        assertFalse(hud.launchButton.visible || hud.downButton.visible);

        tap(game.screenWidth / 2.0f, game.screenHeight - hud.buttonHint.position.n);
        waitFor(() -> !hud.hintShown);
        assertTrue(hud.launchButton.visible && hud.downButton.visible && hud.leftButton.visible);
    }

    @Test
    public void seventhLevelShowsTheLostBallHint() {
        startAfterFinishing(6);

        GameScreen2 hud = game.levelScreen.hud;
        waitFor(() -> hud.hintShown);
        assertEquals(launcher.texts[38], hud.fontBatch.text.toString());
    }

    @Test
    public void fourthLevelStartsWithoutAHint() {
        startAfterFinishing(3);

        GameScreen2 hud = game.levelScreen.hud;
        waitFor(() -> hud.downButton.visible);
        assertFalse(hud.hintShown);
        assertTrue(hud.launchButton.visible);
    }

    @Test
    public void backTwiceOnTheWorldScreenLeavesTheAppUnlessThePromptHasFaded() {
        start();

        key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.world.exitPending);
        waitFor(() -> !game.world.exitPending);
        assertFalse(launcher.isFinishing());

        key(KeyEvent.KEYCODE_BACK);
        frames(10);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void backTwiceDuringALevelLeavesTheApp() {
        playFirstLevel();

        key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.world.exitPending);
        assertFalse(launcher.isFinishing());
        key(KeyEvent.KEYCODE_BACK);

        assertTrue(launcher.isFinishing());
    }

    private void start() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        frames(2);
        game = (GameScreen) launcher.r;
    }

    // Chapter 1 with its first levels finished; the level after them is started.
    private void startAfterFinishing(int levels) {
        start();
        for (int i = 0; i < levels; i++) {
            StringBuilder level = new StringBuilder(game.saveData.levels[i]);
            level.setCharAt(253, '3');
            game.saveData.saveLevel(i, level.toString());
        }
        tap(worldButton("chapterButtons", 0));
        tap(worldButton("levelButtons", levels));
    }

    private Paddle worldButton(String name, int index) {
        try {
            Field field = Player.class.getDeclaredField(name);
            field.setAccessible(true);
            return ((Paddle[]) field.get(game.world))[index];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // Chapter 1, level 1, its hint tapped away: the level's buttons are there and take touches.
    private GameScreen2 playFirstLevel() {
        start();
        tap(worldButton("chapterButtons", 0));
        tap(worldButton("levelButtons", 0));
        GameScreen2 hud = game.levelScreen.hud;
        waitFor(() -> hud.hintShown);
        tap(game.screenWidth / 2.0f, game.screenHeight - hud.buttonHint.position.n);
        waitFor(() -> hud.downButton.visible && hud.downButton.enabled && !hud.inputLocked);
        return hud;
    }

    private void openMenu(GameScreen2 hud) {
        tap(hud.downButton);
        waitFor(() -> game.world.menuPos.n == 0.0f);
    }

    private void openOptions() {
        openMenu(playFirstLevel());
        tap(game.world.optionsButton);
        waitFor(() -> game.world.optionsPos.n == 0.0f);
    }

    private void assertView(String url) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    private static void frames(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            frames(1);
        }
        assertTrue(condition.getAsBoolean());
    }

    private View view() {
        return launcher.m_2.glView;
    }

    private void tap(Paddle button) {
        tap(button.position.m, game.screenHeight - button.position.n);
    }

    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        view().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(1);
        view().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    private void key(int code) {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        frames(1);
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(1);
    }
}
