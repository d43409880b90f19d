/*
 * Pairs a pending call with the task source that receives its outcome; ConnectResultCallback
 * completes that source.
 */
package games.connect;

import tasks.TaskSource;

public final class ConnectHolder {

  public final PendingCall pendingCall;
  public final TaskSource taskSource;
  public ConnectHolder(PendingCall pendingCall, TaskSource taskSource) {
    this.pendingCall = pendingCall;
    this.taskSource = taskSource;
  }
}
