/*
 * Replays a scripted session. run parses the steps property into taps, drags, keys, frame counts
 * and lifecycle calls on a GameDriver. After each step, show prints one line covering the screen,
 * open panels, level stats, visible buttons, changed files, settings, services and anything
 * started. files, events, toasts, dialogs and review remember what was already printed, so each
 * line reports only what is new since the previous step. restart tears the activity down and calls
 * up again, which registers a billing service before building a new GameDriver.
 */
package com.sjrcode;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;

import app.game.GameBoard;
import app.game.GameDriver;
import app.game.GameScreen;
import app.game.GameScreen2;
import app.game.Paddle;

import c.c.b.b.j.l.n4;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a run (README "Start"): starts AndroidLauncher on a phone-sized display, runs
 * frames, feeds the steps of -Dsteps ("tap x y; drag x1 y1 x2 y2; key BACK; frames n; pause;
 * resume; restart") and prints after each step what the game shows and which files it wrote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", instrumentedPackages = "app.android.graphics")
public class Start {
    /**
     * Replaced by up on every restart; every read in show goes through it.
     */
    private GameDriver d;
    /**
     * Maps each file name to a stamp built from last-modified time and length. The map is kept
     * across restarts, so after one only files changed since the previous step are listed.
     */
    private final Map<String, Long> files = new HashMap<>();
    // what was already printed: analytics events, toasts (the latest one's text), dialogs, the review asked for
    private int events;
    private int toasts;
    private int dialogs;
    /**
     * Compared by reference with the launcher's reviewInfo; reset on every up so a restarted
     * launcher's review prints again.
     */
    private Object review;

    @Test
    public void run() throws Exception {
        up();
        show("start");
        // An unset property gives one empty step, and ';;' or a trailing ';' give blank ones.
        // Their first word is empty, so the case "" skips them without printing.
        for (String step : System.getProperty("steps", "").split(";")) {
            // Words are split on any whitespace. A step with too few numbers throws
            // ArrayIndexOutOfBoundsException, and a word that is not a number throws
            // NumberFormatException.
            String[] w = step.trim().split("\\s+");
            switch (w[0]) {
                case "": continue;
                case "tap": touch(f(w[1]), f(w[2]), f(w[1]), f(w[2])); break;
                case "drag": touch(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
                // key BACK is looked up as KEYCODE_BACK.
                case "key": d.key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1])); break;
                case "frames": d.frames(Integer.parseInt(w[1])); break;
                case "pause": d.controller.pause(); d.frames(1); break;
                case "resume": d.controller.resume(); d.frames(1); break;
                // pause, stop and destroy run in lifecycle order before up builds a new driver and
                // launcher.
                case "restart": d.controller.pause().stop().destroy(); up(); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            show(step.trim());
        }
    }

    private void up() {
        // A new n4 instance is registered on every up, before GameDriver creates the launcher that
        // binds to it.
        playStore(new n4());
        d = new GameDriver();
        review = null;
    }

    // the device's Play Store: its billing service is what the launcher's bind gets
    static void playStore(n4 billingService) {
        // Robolectric hands billingService to any bindService whose intent matches this action and
        // package.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
                billingService);
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    // screen pixels (y down) as given in the steps; the driver takes game units (y up)
    private void touch(float x1, float y1, float x2, float y2) {
        // Example: with screenHeight 1920, a tap at pixel y 100 reaches the driver at y 1820.
        float h = d.game.screenHeight;
        d.down(x1, h - y1);
        // A drag is sent as eight evenly spaced moves, the last on the end point; a tap has equal
        // ends and sends none. Example: drag 0 0 80 0 moves through x 10, 20 and so on to 80.
        for (int i = 1; i <= 8 && (x1 != x2 || y1 != y2); i++) {
            d.move(x1 + (x2 - x1) * i / 8, h - (y1 + (y2 - y1) * i / 8));
        }
        d.up(x2, h - y2);
    }

    private void show(String step) throws IllegalAccessException {
        GameScreen game = d.game;
        GameBoard board = game.levelScreen;
        // A level counts as shown only when the board exists and the world's public boardActive is
        // true; flag gives false when that field is absent.
        boolean level = board != null && flag(game.world, "boardActive");
        StringBuilder line = new StringBuilder(step).append(" | screen ")
                .append(game.world == null ? "none" : level ? "level" : "world");
        line.append(" | open");
        scan(game.world, line, game, false);
        if (level && board.hud.paused) {
            line.append(" paused");
        }
        line.append(" | level ").append(game.levelIndex + 1);
        if (level) {
            int tiles = 0;
            // Tiles are 3-character cells in the first 252 characters of the level code, 84 cells,
            // and a cell of "000" is empty. Example: a code starting "000012000" counts one tile
            // in those three cells.
            for (int cell = 0; cell < 252; cell += 3) {
                tiles += game.currentLevelCode.startsWith("000", cell) ? 0 : 1;
            }
            line.append(" balls ").append(board.spareBalls + 1).append(" coins ").append(board.coins)
                    .append(" tiles ").append(tiles);
        }
        if (game.world != null && game.world.challengeMode) {
            line.append(" challenge ").append(game.world.challengeCount).append(" best ").append(game.world.challengeBest);
        }
        line.append(" score ").append(game.score).append(" | buttons");
        // The world is scanned a second time, now for buttons; the board and its HUD add theirs
        // only while a level shows.
        scan(game.world, line, game, true);
        if (level) {
            scan(board, line, game, true);
            scan(board.hud, line, game, true);
        }
        line.append(" | wrote");
        for (File file : d.controller.get().getFilesDir().listFiles()) {
            // Time times 31 plus length, so a rewrite that changes either the time or the size
            // changes the stamp.
            long stamp = file.lastModified() * 31 + file.length();
            // put returns the previous stamp, or null on first sight, so a file seen for the first
            // time is listed too.
            if (!Long.valueOf(stamp).equals(files.put(file.getName(), stamp))) {
                line.append(' ').append(file.getName());
            }
        }
        settings(line, game);
        services(line, d.controller.get());
        started(line, d.controller.get());
        System.out.println(line);
    }

    private static void settings(StringBuilder line, GameScreen game) {
        // premium marks saveData.soundEnabled, which BillingTest shows being set once the no-ads
        // purchase goes through.
        line.append(" | settings music ").append(game.saveData.muted ? "off" : "on")
                .append(" effect ").append(game.effectEnabled ? "on" : "off").append(game.saveData.soundEnabled ? " premium" : "");
    }

    // Play Games sign-in, the Firebase user, the analytics events logged since the last step
    private void services(StringBuilder line, AndroidLauncher launcher) {
        line.append(" | services games ").append(launcher.ready ? "signed in" : "signed out");
        if (launcher.firebaseUser != null) {
            line.append(" user ").append(launcher.firebaseUser.getUid());
        }
        List<Pair<String, Bundle>> logged = launcher.analytics.events;
        // events indexes the first event not yet printed; the loop prints the rest and leaves it
        // at the list's size.
        for (line.append(" events"); events < logged.size(); events++) {
            line.append(' ').append(logged.get(events).first);
        }
    }

    // Activities, toasts, dialogs and the review flow started since the last step; finishing
    private void started(StringBuilder line, AndroidLauncher launcher) {
        line.append(" | started");
        // getNextStartedActivity removes each intent it returns, so every started activity prints
        // once: explicit intents as a short component name, others as action and data.
        for (Intent intent; (intent = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            line.append(' ').append(intent.getComponent() != null ? intent.getComponent().flattenToShortString()
                    : intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData()));
        }
        // Only the latest toast's text is printed, even if several were shown during the step.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            line.append(" toast \"").append(ShadowToast.getTextOfLatestToast()).append('"');
        }
        for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) {
            line.append(" dialog");
        }
        // Compared by reference, so any new reviewInfo object prints review.
        if (launcher.reviewInfo != review) {
            review = launcher.reviewInfo;
            line.append(" review");
        }
        line.append(launcher.isFinishing() ? " finishing" : "");
    }

    private static boolean flag(Object owner, String name) throws IllegalAccessException {
        // getFields sees only public fields, inherited ones included; unlike scan, private fields
        // are not found here.
        for (Field field : owner.getClass().getFields()) {
            if (field.getName().equals(name)) {
                return (Boolean) field.get(owner);
            }
        }
        return false;
    }

    // open panels and prompts (true booleans named ...Open, exitPending, isWin, isLose), or visible
    // buttons (Paddle fields and arrays, private ones too) with their screen x,y
    private static void scan(Object owner, StringBuilder line, GameScreen game, boolean buttons)
            throws IllegalAccessException {
        if (owner == null) {
            return;
        }
        // getDeclaredFields covers the owner's own class only, private fields included, but not
        // fields inherited from superclasses.
        for (Field field : owner.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(owner);
            String name = field.getName();
            // hintButton is listed only when the owner is a GameScreen2 with hintShown set; on any
            // other owner it is skipped.
            if (name.equals("hintButton") && !(owner instanceof GameScreen2 && ((GameScreen2) owner).hintShown)) {
                continue;
            }
            // In the panel pass, a field prints by name when it holds Boolean.TRUE and its name
            // ends in Open or is exitPending, isWin or isLose.
            if (!buttons && Boolean.TRUE.equals(value)
                    && (name.endsWith("Open") || name.equals("exitPending") || name.equals("isWin") || name.equals("isLose"))) {
                line.append(' ').append(name);
            } else if (buttons && value instanceof Paddle) {
                button(line, name, (Paddle) value, game);
            } else if (buttons && value instanceof Paddle[]) {
                Paddle[] array = (Paddle[]) value;
                // Array entries are named with their index, as in chapterButtons[3]; null entries
                // are passed on and skipped by button.
                for (int i = 0; i < array.length; i++) {
                    button(line, name + "[" + i + "]", array[i], game);
                }
            }
        }
    }

    private static void button(StringBuilder line, String name, Paddle button, GameScreen game) {
        if (button != null && button.visible) {
            // y is flipped back to screen pixels as screenHeight minus position.y, the inverse of
            // touch, so a printed point can be fed back as a tap step.
            line.append(' ').append(name).append('(').append(Math.round(button.position.x)).append(',')
                    .append(Math.round(game.screenHeight - button.position.y)).append(')');
        }
    }
}
