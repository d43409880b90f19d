package com.sjrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.game.GameScreen;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AndroidLauncherTest {
    private static ActivityController<AndroidLauncher> start() {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        Start.frames(2);
        return controller;
    }

    @Test
    public void startsOnTheWorldScreenWithTheLevelsLoaded() {
        AndroidLauncher launcher = start().get();
        GameScreen game = (GameScreen) launcher.r;

        assertNotNull(game.world);
        assertSame(game.world, game.a);
        assertEquals(144, game.saveData.levels.length);
        assertEquals('2', game.saveData.levels[17].charAt(252));
        assertEquals("11", game.saveData.levels[17].substring(254, 256));
        assertTrue(new File(launcher.getFilesDir(), "levels_saved.txt").exists());
    }

    @Test
    public void progressWrittenOnPauseIsReadOnTheNextStart() {
        ActivityController<AndroidLauncher> controller = start();
        GameScreen game = (GameScreen) controller.get().r;
        StringBuilder level = new StringBuilder(game.saveData.levels[5]);
        level.setCharAt(253, '3');
        game.saveData.saveLevel(5, level.toString());
        controller.pause().stop().destroy();
        Start.frames(1);

        GameScreen next = (GameScreen) start().get().r;

        assertEquals(level.toString(), next.saveData.levels[5]);
        assertEquals(3, next.score);
    }
}
