package games.connect;

import common.api.ApiClient;
import common.api.internal.TaskCall;
import tasks.TaskHandle;

/**
 * Stateless request for the all-leaderboards screen's Intent, shared as a single instance, submitted
 * under method key 6700.
 */
public final class AllLeaderboardsIntentCall implements ClientCall {

  public static final AllLeaderboardsIntentCall INSTANCE = new AllLeaderboardsIntentCall();

  /**
   * Each execute builds a fresh task call; the shared invocation holds no state, so one INSTANCE
   * serves all callers.
   */
  @Override
  public final TaskHandle execute(ApiClient client) {
    TaskCall.Builder builder = new TaskCall.Builder<>();
    builder.invocation = AllLeaderboardsIntentInvocation.INSTANCE;
    builder.methodKey = 6700;
    return client.submit(0, builder.build());
  }
}
