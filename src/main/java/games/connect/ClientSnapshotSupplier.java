package games.connect;

import tasks.TaskSource;

/**
 * Resets the manager state to 0 before building its result from the current task source.
 */
public final class ClientSnapshotSupplier implements ValueSupplier {

  public final GamesApiManager client;

  @Override
  public final Object get() { GamesApiManager client = this.client;
    client.setState(0);
    return GamesApiManager
        .buildResult(client.client, (TaskSource) client.taskRef.get());
  }

  public ClientSnapshotSupplier(GamesApiManager client) { super();
    this.client = client;
  }
}
