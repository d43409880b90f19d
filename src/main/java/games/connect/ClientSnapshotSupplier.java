/*
 * Resets the manager's state to 0 and then builds a result from the manager's client and the task
 * source currently held in its reference.
 */
package games.connect;

import tasks.TaskSource;

public final class ClientSnapshotSupplier implements ValueSupplier {

  public final GamesApiManager manager;

  @Override
  public final Object get() { GamesApiManager manager = this.manager;
    manager.setState(0);
    return GamesApiManager
        .buildResult(manager.client, (TaskSource) manager.taskRef.get());
  }

  public ClientSnapshotSupplier(GamesApiManager manager) { super();
    this.manager = manager;
  }
}
