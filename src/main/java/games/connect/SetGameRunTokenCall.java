package games.connect;

import common.api.ApiClient;
import common.api.internal.TaskCall;
import tasks.TaskHandle;

/**
 * Submits a game run token update under method key 6707, passing name and timestamp to the
 * invocation.
 */
public final class SetGameRunTokenCall implements ClientCall {

  public final String name;
  public final long timestamp;
  public SetGameRunTokenCall(String name, long timestamp) { super();
		this.name = name;
    this.timestamp = timestamp;
	}
  @Override
  public final TaskHandle execute(ApiClient client) {
    String name = this.name;
    long timestamp = this.timestamp;
    TaskCall.Builder builder = new TaskCall.Builder<>();
    builder.invocation = new SetGameRunTokenInvocation(name, timestamp);
    builder.methodKey = 6707;
    // Submitted with the first argument 1, whereas sign-out uses 0.
    return client.submit(1, builder.build());
  }
}
