// Stand-in for Play Games' LeaderboardsClient under its short name: ConnectEventForwarder, with
// submitScore as a(leaderboard id, score).
package games.connect;

import c.c.b.b.j.j.n;

public final class e1 extends ConnectEventForwarder {
    public e1(n session) {
        super(session);
    }

    public void a(String leaderboardId, long score) {
        onEvent(leaderboardId, score);
    }
}
