package games.connect;

import games.RunTokenListener;

/**
 * Turns each run token event into a SetGameRunTokenCall queued on the session's client.
 */
public class ConnectEventForwarder implements RunTokenListener {

  public final ConnectSession callbacks;

  @Override
  public final void onEvent(String name, long timestamp) {
    ConnectSession callbacks = this.callbacks;
    SetGameRunTokenCall call = new SetGameRunTokenCall(name, timestamp);
    callbacks.client.enqueue(new PendingCall(call));
  }

  public ConnectEventForwarder(ConnectSession callbacks) {
    super();
    this.callbacks = callbacks;
  }
}
