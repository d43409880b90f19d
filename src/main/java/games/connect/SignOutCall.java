package games.connect;

import common.api.ApiClient;
import common.api.internal.TaskCall;
import tasks.TaskHandle;

/**
 * Stateless sign-out request, shared as a single instance, submitted under method key 6700.
 */
public final class SignOutCall implements ClientCall {

  public static final SignOutCall INSTANCE = new SignOutCall();

  @Override
  public final TaskHandle execute(ApiClient client) {
    TaskCall.Builder builder = new TaskCall.Builder<>();
    builder.invocation = SignInIntentListener.INSTANCE;
    builder.methodKey = 6700;
    return client.submit(0, builder.build());
  }
}
