// Stand-in for Play Games' callbacks of the player's own score load (ConnectStartCall): the score,
// or null when none was submitted. Failures go as for a top-scores load (ConnectRequestCallbacks).
package games.internal;

import tasks.TaskSource;

public final class ConnectStartCallbacks extends ConnectRequestCallbacks {
    public ConnectStartCallbacks(GamesServiceClient client, TaskSource taskSource) {
        super(client, taskSource);
    }

    @Override
    Object result(long[] scores) {
        return scores.length > 0 ? scores[0] : null;
    }
}
