package games.connect;

import tasks.TaskSource;

/**
 * Pairs a pending call with the task source that receives its outcome.
 */
public final class ConnectHolder {

  public final PendingCall connectCallbacks;
  public final TaskSource taskSource;
  public ConnectHolder(PendingCall callbacks, TaskSource taskSource) {
    this.connectCallbacks = callbacks;
    this.taskSource = taskSource;
  }
}
