// Stand-in for Play Games' callbacks of the player's own score load (ConnectStartCall): the score,
// or null when none was submitted.
package games.internal;

import tasks.TaskSource;

public final class ConnectStartCallbacks extends c_2 {
    public final GamesServiceClient client;
    public final TaskSource taskSource;

    public ConnectStartCallbacks(GamesServiceClient client, TaskSource taskSource) {
        this.client = client;
        this.taskSource = taskSource;
    }

    @Override
    public void onScoresLoaded(int statusCode, long[] scores) {
        if (statusCode != 0) {
            c.c.b.b.i.j.a((c.c.b.b.m.i) taskSource, statusCode);
            return;
        }
        taskSource.task.setResult(scores.length > 0 ? scores[0] : null);
    }
}
