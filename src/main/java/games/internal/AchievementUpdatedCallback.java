package games.internal;

public final class AchievementUpdatedCallback extends GamesCallbacksStub {
    public final c.c.b.b.m.i taskSource;

    @Override
    public final void onAchievementUpdated(int statusCode, String achievementId) {
        // Status codes 0 and 3003 both count as success.
        if (statusCode != 0 && statusCode != 3003) {
            // Any other code completes the taskSource with a failure built from that status code.
            games.ApiFailures.failWithStatus(this.taskSource, statusCode);
            return;
        }
        this.taskSource.a.p(null);
    }

    public AchievementUpdatedCallback(c.c.b.b.m.i taskSource) {
        this.taskSource = taskSource;
    }
}
