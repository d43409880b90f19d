/*
 * Checks the files the game keeps in the app's files directory: levels_saved.txt, settings.txt and
 * achievements.txt. The static helpers read and write those files directly, also for RendererTest,
 * and start builds a launcher through GameDriver and keeps only its controller.
 * startWithThreeCoins runs a first launcher to its end so that its files are written before a
 * second one starts. cloud builds the three-key map put into the launcher's userData before load
 * merges it.
 */
package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sjrcode.AndroidLauncher;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The save files: written by GameScreen's pause, read by the first surface; the cloud merge and the reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SaveLoadTest {
    // lines 0-26 of settings.txt: last world 2, chapter 1 unlocked and earned, muted, challenge best 7,
    // best 40, points 9, stored 30 and 4
    static final String SETTINGS_27 = "2\n0\n0\n1\n0\n0\n0\n0\n0\n0\n0\n0\n1\n0\n0\n0\n0\n0\n0\n0\n1\n7\n1\n40\n9\n30\n4\n";

    private ActivityController<AndroidLauncher> controller;

    private void start() {
        // game() reads the listener again on each call, so it sees objects that a reset replaces.
        controller = new GameDriver().controller;
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    static String read(String name) throws Exception {
        // Files.readString and writeString use UTF-8, and writeString replaces any earlier content
        // of the file.
        return Files.readString(file(name).toPath());
    }

    static void write(String name, String text) throws Exception {
        Files.writeString(file(name).toPath(), text);
    }

    private GameScreen game() {
        return (GameScreen) controller.get().listener;
    }

    // a second start after level 21 (slot 20) was saved with 3 coins, so the local score is 3
    private void startWithThreeCoins() {
        GameDriver first = new GameDriver();
        // Coins in slot 20 give the local score of 3 that the merge tests compare against.
        first.store(20, 253, '3');
        // Pause, stop and destroy end the first launcher, so the second start reads what it saved.
        first.controller.pause().stop().destroy();
        start();
    }

    @Test
    public void firstRunSavesTheLevelsBySlotAndPauseWritesDefaultSettings() throws Exception {
        start();
        Highscores save = game().saveData;

        for (int i = 0; i < 144; i++) {
            // Characters 254 and 255 name the slot: i / 16 in decimal, then i % 16 in hex, e.g.
            // slot 20 gives "14" and slot 143 gives "8f".
            assertEquals(i / 16 + Integer.toHexString(i % 16), save.levels[i].substring(254, 256));
        }
        assertArrayEquals(save.defaultLevels, read("levels_saved.txt").split("\n"));
        controller.pause();
        assertEquals("-1\n" + "0\n".repeat(21) + "1\n" + "0\n".repeat(6), read("settings.txt"));
        assertEquals("0\n".repeat(25), read("achievements.txt"));
    }

    @Test
    public void progressWrittenOnPauseIsReadOnTheNextStart() {
        startWithThreeCoins();

        assertEquals('3', game().saveData.levels[20].charAt(253));
        assertEquals(3, game().score);
    }

    @Test
    public void settingsWithoutLines27And28LoadAndAreWrittenBackWhole() throws Exception {
        write("settings.txt", SETTINGS_27);
        write("achievements.txt", "0\n0\n0\n0\n1\n" + "0\n".repeat(20));
        start();
        Highscores save = game().saveData;

        assertEquals(2, save.furthestLevel);
        assertTrue(save.chaptersOpen.get(1) && save.chaptersEarned.get(1) && !save.chaptersOpen.get(2));
        assertTrue(save.muted);
        assertEquals(7, save.challengeBest);
        assertEquals(40, save.bestScore);
        assertEquals(4, save.storedPoints);
        assertFalse(save.effectOff || save.syncDisabled);
        assertTrue(save.achievements.get(4));
        controller.pause();
        // line 27 is "0" while the second shader is on, line 28 is sync off
        assertEquals(SETTINGS_27 + "0\n0\n", read("settings.txt"));
        assertEquals("0\n0\n0\n0\n1\n" + "0\n".repeat(20), read("achievements.txt"));
    }

    // cloud copy with the given best (settings line 23): last world 5, purchase, achievement 1 and
    // level 34 (slot 33) with 2 coins
    private HashMap<String, String> cloud(String best) {
        // The default level of slot 33, with its coin count at character 253 set to 2.
        StringBuilder level = new StringBuilder(game().saveData.defaultLevels[33]);
        level.setCharAt(253, '2');
        HashMap<String, String> data = new HashMap<>();
        data.put("achievements", "1\n" + "0\n".repeat(24));
        data.put("settings", "5\n1\n" + "0\n".repeat(18) + "0\n3\n1\n" + best + "\n2\n10\n2\n1\n");
        data.put("levels_saved", level + "\n");
        return data;
    }

    @Test
    public void cloudDataAtLeastAsGoodAsTheLocalScoreIsMerged() {
        startWithThreeCoins();
        Highscores save = game().saveData;
        // Set before load, which reads the cloud copy from the launcher's userData.
        controller.get().userData = cloud("3");

        save.load();

        assertEquals('2', save.levels[33].charAt(253));
        assertTrue(save.levelPlayed.get(33));
        // The local 3 coins of slot 20 plus the cloud's 2 coins of slot 33 give 5.
        assertEquals(5, game().score);
        assertEquals(2, (int) save.chapterCoins.get(2));
        assertTrue(save.achievements.get(0));
        // The cloud best of 3 equals the local score of 3, so its data is taken.
        assertEquals(3, save.bestScore);
        assertEquals(10, save.storedScore);
        assertTrue(save.effectOff);
        assertEquals(5, save.furthestLevel);
    }

    @Test
    public void cloudDataWorseThanTheLocalScoreKeepsOnlyWorldAndPurchase() {
        startWithThreeCoins();
        Highscores save = game().saveData;
        String local = save.levels[33];
        // A best of 2 is below the local score of 3.
        controller.get().userData = cloud("2");

        save.load();

        // The local level, score, achievements, stored score and effect setting stay as they were.
        assertEquals(local, save.levels[33]);
        assertEquals(3, game().score);
        assertFalse(save.achievements.get(0));
        assertEquals(0, save.storedScore);
        assertFalse(save.effectOff);
        assertEquals(5, save.furthestLevel);
        // Only the furthest world (5) and the purchase flags come across: sound, chapter 8 open
        // and the purchase check.
        assertTrue(save.soundEnabled && save.chaptersOpen.get(8) && controller.get().purchaseChecked);
    }

    @Test
    public void resetRestoresTheLevelsAndBanksTheScore() throws Exception {
        startWithThreeCoins();
        Highscores save = game().saveData;
        Player world = game().world;

        save.reset();

        assertArrayEquals(save.defaultLevels, save.levels);
        assertEquals(0, game().score);
        // The reset banks the score of 3 into storedScore before setting score to zero.
        assertEquals(3, save.storedScore);
        assertEquals(-1, save.furthestLevel);
        assertNotSame(world, game().world);
        // The new world screen is also the screen shown.
        assertSame(game().world, game().screen);
        controller.pause();
        String[] settings = read("settings.txt").split("\n");
        assertEquals("-1", settings[0]);
        assertEquals("3", settings[23]);
        assertEquals("3", settings[25]);
        assertArrayEquals(save.defaultLevels, read("levels_saved.txt").split("\n"));
    }
}
