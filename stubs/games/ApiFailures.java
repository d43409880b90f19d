// Stand-in for Play Games' status helper: fails a task source with a Games status.
package games;

import app.games.player.GamesStatusException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import tasks.TaskSource;

public class ApiFailures {
    public static void failWithStatus(TaskSource source, int statusCode) {
        source.setException(new GamesStatusException(new Status(statusCode, CommonStatusCodes.getStatusCodeString(statusCode))));
    }

    // A SecurityException from the service: the app may not call it, i.e. the player is not signed in.
    public static void reportSecurityException(TaskSource source) {
        failWithStatus(source, 4);
    }
}
