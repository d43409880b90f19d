package games.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.games.player.GamesStatusException;
import c.c.b.b.m.h;
import c.c.b.b.m.i;
import games.connect.AchievementsClient;
import games.connect.ConnectSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementUpdatedCallbackTest {
    @Test
    public void anAchievementAlreadyUnlockedStillSucceedsAndOtherCodesFail() {
        Application app = RuntimeEnvironment.getApplication();
        AchievementsClient achievements = new AchievementsClient(ConnectSession.forApplication(app));
        h unlocked = achievements.unlock("first_chapter");
        h again = achievements.unlock("first_chapter");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unlocked.n());
        assertTrue(again.n());

        i unknown = new i();
        new AchievementUpdatedCallback(unknown).onAchievementUpdated(3001, "no_such_achievement");
        assertFalse(unknown.a.n());
        assertEquals(3001, ((GamesStatusException) unknown.a.j()).status.statusCode);
    }
}
