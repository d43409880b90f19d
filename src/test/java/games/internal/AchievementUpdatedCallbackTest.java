/*
 * Checks two things: unlocking an achievement succeeds both the first time and when it is already
 * unlocked, and AchievementUpdatedCallback fails its task with a GamesStatusException carrying any
 * other status code, here 3001.
 */
package games.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.games.player.GamesStatusException;
import games.connect.AchievementsClient;
import games.connect.ConnectSession;
import tasks.TaskHandle;
import tasks.TaskSource;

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
        TaskHandle unlocked = achievements.unlock("first_chapter");
        TaskHandle again = achievements.unlock("first_chapter");
        // Runs the work posted to the main looper, so both unlock results are settled before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unlocked.succeeded());
        assertTrue(again.succeeded());

        TaskSource unknown = new TaskSource();
        // The callback is called directly with code 3001 to complete the task source.
        new AchievementUpdatedCallback(unknown).onAchievementUpdated(3001, "no_such_achievement");
        assertFalse(unknown.task.succeeded());
        assertEquals(3001, ((GamesStatusException) unknown.task.exception()).status.statusCode);
    }
}
