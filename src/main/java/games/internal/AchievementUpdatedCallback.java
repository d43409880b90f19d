package games.internal;

public final class AchievementUpdatedCallback extends GamesCallbacksStub {
    public final tasks.TaskSource taskSource;

    @Override
    public final void onAchievementUpdated(int statusCode, String achievementId) {
        // Status codes 0 and 3003 both count as success.
        if (statusCode != 0 && statusCode != 3003) {
            // Any other code completes the taskSource with a failure built from that status code.
            games.ApiFailures.failWithStatus(this.taskSource, statusCode);
            return;
        }
        this.taskSource.setResult(null);
    }

    public AchievementUpdatedCallback(tasks.TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
