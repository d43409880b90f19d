/*
 * Forwards a finished task's outcome to the holder's task source: its result on success, or its
 * exception otherwise.
 */
package games.connect;

import tasks.CompletionListener;
import tasks.TaskHandle;
import tasks.TaskSource;
import util.checks.Checks;

import java.util.Objects;

public final class ConnectResultCallback implements CompletionListener {
  public final ConnectHolder holder;
  @Override
  public final void onComplete(TaskHandle task) {
    ConnectHolder holder = this.holder;
    Objects.requireNonNull(holder);
    if (task.succeeded()) {
      Object result = task.result();
      TaskSource taskSource = holder.taskSource;
      taskSource.task.setResult(result);
    } else {
      Exception e = task.exception();
      // A task that did not succeed must carry an exception. checkNotNull guards this before the
      // exception is handed on.
      Checks.checkNotNull(e);
      TaskSource taskSource = holder.taskSource;
      taskSource.task.setException(e);
    }
  }
  public ConnectResultCallback(ConnectHolder holder) { super();
    this.holder = holder;
  }
}
