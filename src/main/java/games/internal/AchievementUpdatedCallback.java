package games.internal;

import games.ApiFailures;
import tasks.TaskSource;

/**
 * Completes taskSource once per reply. achievementId is not used.
 */
public final class AchievementUpdatedCallback extends GamesCallbacksStub {
    public final TaskSource taskSource;

    @Override
    public final void onAchievementUpdated(int statusCode, String achievementId) {
        // Status codes 0 and 3003 both count as success.
        if (statusCode != 0 && statusCode != 3003) {
            // Any other code completes the taskSource with a failure built from that status code.
            ApiFailures.failWithStatus(this.taskSource, statusCode);
            return;
        }
        // Success completes with a null result, so the caller learns only that the update worked.
        this.taskSource.setResult(null);
    }

    public AchievementUpdatedCallback(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
