package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", instrumentedPackages = "app.android.graphics")
public class WorldScreenTest {
    @Test
    public void opensOnTheChaptersWithOnlyTheFirstOpen() {
        GameDriver d = new GameDriver();
        Player world = d.world();

        assertSame(world, d.game.a);
        assertFalse(world.boardActive);
        assertTrue(world.challengeButton.visible);
        for (int i = 0; i < 9; i++) {
            assertTrue(world.chapterButtons[i].visible);
            assertEquals(i == 0, world.chapterButtons[i].enabled);
        }
    }

    @Test
    public void lockedChaptersAndLevelsStayShut() {
        GameDriver d = new GameDriver();
        Player world = d.world();

        d.tap(world.chapterButtons[4]);
        assertTrue(world.chapterButtons[0].visible);
        assertFalse(world.levelButtons[0].visible);

        d.tap(world.chapterButtons[0]);
        assertTrue(world.levelButtons[0].enabled);
        assertFalse(world.levelButtons[1].enabled);
        d.tap(world.levelButtons[1]);
        assertFalse(world.boardActive);

        // A level opens once the one before it is done (every coin, or no balls left).
        d.store(0, 252, 'A');
        d.frames(1);
        assertTrue(world.levelButtons[1].enabled);
        assertFalse(world.levelButtons[2].enabled);

        d.key(KeyEvent.KEYCODE_BACK);
        assertFalse(world.levelButtons[0].visible);
        assertTrue(world.chapterButtons[0].visible);
        assertFalse(world.exitPending);
    }

    @Test
    public void choosingALevelStartsIt() {
        GameDriver d = new GameDriver();
        Player world = d.world();

        d.tap(world.chapterButtons[0]);
        d.tap(world.levelButtons[0]);

        assertTrue(world.boardActive);
        assertEquals(0, d.game.levelIndex);
        assertEquals(d.game.saveData.levels[0], d.game.currentLevelCode);
        assertFalse(world.levelButtons[0].visible);
        assertSame(d.hud(), ((c.b.a.o.a.w) b.e.a.d_2.f).processor);
    }
}
