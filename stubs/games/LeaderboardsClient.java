// Stand-in for Play Games' LeaderboardsClient (submit score: leaderboard id, score).
package games;

public interface LeaderboardsClient {
    void submitScore(String leaderboardId, long score);
}
