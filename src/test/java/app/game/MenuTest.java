/*
 * Plays the in-game menu, its options, about and settings panels, the level hints, the promo and
 * the Back key through GameDriver, then checks the game's fields, the save data, toasts and
 * started activities. Each test gets a fresh launcher from the driver field. openMenu opens the
 * menu on chapter 1, level 1. startAfterFinishing marks the first levels as finished and chooses
 * the next one without waiting for its intro. assertView checks that exactly one view intent was
 * started, with the expected address.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import app.android.graphics.AndroidMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-game menu and its panels, the level hints and the Back key, driven as a player does
 * through GameDriver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts its own launcher and
     * save data.
     */
    private final GameDriver d = new GameDriver();
    private final GameScreen game = d.game;

    // Chapter 1, level 1, its in-game menu open.
    private Player openMenu() {
        d.play(0, 0);
        d.openMenu();
        return game.world;
    }

    // Chapter 1 with its first levels finished (three coins each); the level after them is chosen.
    private GameScreen2 startAfterFinishing(int levels) {
        for (int i = 0; i < levels; i++) {
            // Character 253 is the level's coin count, so '3' marks it finished; the level at
            // index `levels` is then the first one left open.
            d.store(i, 253, '3');
        }
        d.tap(d.world().chapterButtons[0]);
        // No readyToPlay here, so each test can watch the intro, hint or promo for itself.
        d.tap(d.world().levelButtons[levels]);
        return d.hud();
    }

    private void assertView(String url) {
        // getNextStartedActivity takes the intent off Robolectric's queue; the null check after it
        // proves that no second activity was started.
        Intent intent = shadowOf(d.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertNull(shadowOf(d.controller.get()).getNextStartedActivity());
    }

    @Test
    public void menuOpensFromItsButtonAndClosesOnATapAboveItOrOnEscape() {
        d.play(0, 0);
        GameScreen2 hud = d.hud();
        Player world = d.world();

        d.press(hud.menuButton);
        assertTrue(world.menuOpen);
        assertTrue(world.musicButton.visible && world.optionsButton.visible);
        // The launch button takes no touch while the menu is open.
        assertFalse(hud.launchButton.enabled);

        // Game units have y up, so 90% of the height is near the top of the screen, above the
        // menu.
        d.tap(game.screenWidth / 2.0f, game.screenHeight * 0.9f);
        d.until("the menu closed", () -> !world.menuOpen, 1500);
        assertFalse(world.musicButton.visible);
        assertTrue(hud.launchButton.enabled && hud.menuButton.enabled);

        d.press(hud.menuButton);
        // Escape closes the menu as well; the launch at the end shows that the level takes input
        // again.
        d.key(KeyEvent.KEYCODE_ESCAPE);
        d.until("the menu closed", () -> !world.menuOpen, 1500);
        d.launch();
    }

    @Test
    public void musicButtonTurnsTheMusicOffAndOn() {
        Player world = openMenu();
        // The cast gives access to the playing flag of the music the game started.
        AndroidMusic music = (AndroidMusic) game.backgroundMusic;
        assertTrue(music.playing);

        // Each tap flips muted in the save data and stops or restarts the music.
        d.tap(world.musicButton);
        assertTrue(game.saveData.muted);
        assertFalse(music.playing);

        d.tap(world.musicButton);
        assertFalse(game.saveData.muted);
        assertTrue(music.playing);
    }

    @Test
    public void shaderButtonTurnsTheEffectOffAndOn() {
        Player world = openMenu();
        assertTrue(game.effectEnabled);

        d.tap(world.effectButton);
        assertFalse(game.effectEnabled);
        assertTrue(game.saveData.effectOff);

        d.tap(world.effectButton);
        // Turning the effect back on is checked only after 30 frames, the turning off right after
        // the tap.
        d.frames(30);
        assertTrue(game.effectEnabled);
        assertFalse(game.saveData.effectOff);
    }

    @Test
    public void privacyButtonOfTheOptionsOpensThePolicy() {
        Player world = openMenu();
        // The options panel opens only from the open menu.
        d.openOptions();

        d.tap(world.privacyButton);

        assertView("https://studio.example/privacy.html");
    }

    @Test
    public void twitterButtonOpensTheStudioPage() {
        d.tap(openMenu().socialButton);

        assertView("https://twitter.com/examplestudio");
    }

    @Test
    public void promoComesUpAfterTheBallWaitedAMinuteAndItsButtonOpensTheStudioPage() {
        // Levels 0 to 2 are finished, so the fourth level (index 3) is chosen; it shows no hint,
        // so readyToPlay taps nothing away.
        GameScreen2 hud = startAfterFinishing(3);
        d.readyToPlay();
        // 4000 frames of 16 ms are 64 seconds, a little over the minute the ball must wait.
        d.until("the promo", () -> hud.promoButton.visible, 4000);
        // While the promo shows, neither launch nor menu takes a touch.
        assertFalse(hud.launchButton.enabled || hud.menuButton.enabled);

        d.tap(hud.promoButton);

        assertView("https://play.google.com/store/apps/details?id=com.examplestudio");
        assertFalse(hud.promoButton.visible);
        assertTrue(hud.launchButton.enabled && hud.menuButton.enabled);

        // A ball in play counts no minute.
        d.launch();
        // Stops early once the ball leaves play, at most 300 frames (4.8 s); each of those frames
        // leaves the timer at zero.
        for (int i = 0; i < 300 && d.board().ball.inPlay; i++) {
            d.frames(1);
            assertEquals(0.0f, hud.promoTimer, 0.0f);
        }
    }

    @Test
    public void aboutPanelResetsAllProgressOnlyAfterItsConfirm() {
        // Slot 5 gets three coins so that the reset has progress to undo.
        d.store(5, 253, '3');
        String level = game.saveData.levels[5];
        Player world = openMenu();
        d.openOptions();

        d.tap(world.aboutButton);
        d.until("the about panel", () -> world.aboutPos.x == 0.0f, 1500);
        // The first confirm only opens the reset prompt; the level stays as stored until the
        // second.
        d.tap(world.confirmButton);
        d.until("the reset prompt", () -> world.resetPos.x == 0.0f, 1500);
        assertTrue(world.resetOpen);
        assertEquals(level, game.saveData.levels[5]);

        d.tap(world.confirmButton);

        assertEquals(game.saveData.defaultLevels[5], game.saveData.levels[5]);
        assertEquals(0, game.score);
        // The reset's toast is alert 18 of the launcher's texts.
        assertEquals(d.controller.get().alerts[18], ShadowToast.getTextOfLatestToast());
        // The reset builds a new world screen, not showing a level.
        assertNotSame(world, game.world);
        assertFalse(game.world.boardActive);
    }

    @Test
    public void settingsConfirmStopsTheCloudCopyOnceAndThenSaysItIsDone() {
        Player world = openMenu();
        d.openOptions();
        d.tap(world.settingsButton);
        d.until("the settings", () -> world.settingsPos.x == 0.0f, 1500);

        // The first tap only opens the confirm panel; sync is still on.
        d.tap(world.actionButton);
        assertTrue(world.confirmOpen);
        assertFalse(game.saveData.syncDisabled);
        d.until("the confirm", () -> world.confirmPos.x == 0.0f, 1500);

        // The second tap turns sync off and toasts alert 19; both panels then close and leave the
        // options open with their buttons enabled.
        d.tap(world.actionButton);
        assertTrue(game.saveData.syncDisabled);
        assertEquals(d.controller.get().alerts[19], ShadowToast.getTextOfLatestToast());
        d.until("the panels closed", () -> !world.confirmOpen && !world.settingsOpen, 1500);
        assertTrue(world.optionsOpen && world.settingsButton.enabled && world.aboutButton.enabled);

        d.tap(world.settingsButton);
        d.until("the settings", () -> world.settingsPos.x == 0.0f, 1500);
        // With sync already off, the action toasts alert 22 and opens no confirm, so the stop
        // happens only once.
        d.tap(world.actionButton);
        assertEquals(d.controller.get().alerts[22], ShadowToast.getTextOfLatestToast());
        assertFalse(world.confirmOpen);
    }

    @Test
    public void firstLevelShowsItsHintUntilTheHintIsTapped() {
        // No level finished, so the first level is chosen.
        GameScreen2 hud = startAfterFinishing(0);
        d.until("the hint", () -> hud.hintShown, 1500);

        assertEquals(d.controller.get().texts[35], hud.hintLayout.text.toString());
        // While the hint shows, the launch and menu buttons are hidden.
        assertFalse(hud.launchButton.visible || hud.menuButton.visible);

        d.tap(hud.hintButton);
        d.until("the hint gone", () -> !hud.hintShown, 1500);
        assertTrue(hud.launchButton.visible && hud.menuButton.visible && hud.exitButton.visible);
    }

    @Test
    public void seventhLevelShowsTheLostBallHint() {
        // Levels 0 to 5 finished, so level index 6, the seventh, is chosen.
        GameScreen2 hud = startAfterFinishing(6);

        d.until("the hint", () -> hud.hintShown, 1500);
        assertEquals(d.controller.get().texts[38], hud.hintLayout.text.toString());
    }

    @Test
    public void fourthLevelStartsWithoutAHint() {
        GameScreen2 hud = startAfterFinishing(3);

        d.until("the level's buttons", () -> hud.menuButton.visible, 1500);
        assertFalse(hud.hintShown);
        assertTrue(hud.launchButton.visible);
    }

    @Test
    public void backTwiceOnTheWorldScreenLeavesTheAppUnlessThePromptHasFaded() {
        // The first Back only sets exitPending.
        d.key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.world.exitPending);
        // Left alone, the prompt clears by itself within 1500 frames and the activity keeps
        // running.
        d.until("the prompt faded", () -> !game.world.exitPending, 1500);
        assertFalse(d.controller.get().isFinishing());

        d.key(KeyEvent.KEYCODE_BACK);
        // Two presses about 160 ms apart, inside the prompt's time, finish the activity.
        d.frames(10);
        d.key(KeyEvent.KEYCODE_BACK);
        assertTrue(d.controller.get().isFinishing());
    }

    @Test
    public void backTwiceDuringALevelLeavesTheApp() {
        d.play(0, 0);

        d.key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.world.exitPending);
        assertFalse(d.controller.get().isFinishing());
        // The second Back during a level finishes the activity just as on the world screen.
        d.key(KeyEvent.KEYCODE_BACK);

        assertTrue(d.controller.get().isFinishing());
    }
}
