// Stand-in for Play Games' LeaderboardsClient (submit score: leaderboard id, score).
package games;

public interface RunTokenListener {
    void onEvent(String leaderboardId, long score);
}
