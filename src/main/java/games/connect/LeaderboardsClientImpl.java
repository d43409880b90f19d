package games.connect;

import games.LeaderboardsClient;

/**
 * Turns each submitted score into a SubmitScoreCall queued on the session's client.
 */
public class LeaderboardsClientImpl implements LeaderboardsClient {

  public final ConnectSession session;

  /**
   * Returns once the call is queued on session.manager. Nothing reports back to the caller whether
   * or when the score was sent.
   */
  @Override
  public final void submitScore(String leaderboardId, long score) {
    ConnectSession session = this.session;
    SubmitScoreCall call = new SubmitScoreCall(leaderboardId, score);
    session.manager.enqueue(new PendingCall(call));
  }

  public LeaderboardsClientImpl(ConnectSession session) {
    super();
    this.session = session;
  }
}
