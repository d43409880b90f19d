package games.connect;

import common.api.ApiClient;
import common.api.internal.TaskCall;
import tasks.TaskHandle;

/**
 * Submits a score to a leaderboard under method key 6707, passing leaderboard id and score to the
 * invocation.
 */
public final class SubmitScoreCall implements ClientCall {

  public final String leaderboardId;
  public final long score;
  /**
   * leaderboardId is kept as given; null is not rejected here.
   */
  public SubmitScoreCall(String leaderboardId, long score) { super();
		this.leaderboardId = leaderboardId;
    this.score = score;
	}
  /**
   * Each execute builds a fresh invocation, so the same call can be executed again with the same
   * id and score.
   */
  @Override
  public final TaskHandle execute(ApiClient client) {
    String leaderboardId = this.leaderboardId;
    long score = this.score;
    TaskCall.Builder builder = new TaskCall.Builder<>();
    builder.invocation = new SubmitScoreInvocation(leaderboardId, score);
    builder.methodKey = 6707;
    // Submitted with the first argument 1, whereas the leaderboards screen uses 0.
    return client.submit(1, builder.build());
  }
}
