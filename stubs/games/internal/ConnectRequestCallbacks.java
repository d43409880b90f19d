// Stand-in for Play Games' callbacks of a top-scores load (ConnectCall): the scores, best first.
// ConnectStartCallbacks is the same with another result (see result).
package games.internal;

import tasks.TaskSource;

public class ConnectRequestCallbacks extends GamesCallbacksStub {
    public final GamesServiceClient client;
    public final TaskSource taskSource;

    public ConnectRequestCallbacks(GamesServiceClient client, TaskSource taskSource) {
        this.client = client;
        this.taskSource = taskSource;
    }

    @Override
    public void onScoresLoaded(int statusCode, long[] scores) {
        if (statusCode != 0) {
            games.ApiFailures.failWithStatus(taskSource, statusCode);
            return;
        }
        taskSource.task.setResult(result(scores));
    }

    /** What the task completes with. */
    Object result(long[] scores) {
        return scores;
    }
}
