/*
 * Asks the games service to start a connect flow. It writes a callbacks binder wrapping the task
 * source, then a null string, the app id, the minimum version and the task id into a parcel. It
 * sends the parcel as transaction 8001. A SecurityException is reported on the task source rather
 * than thrown.
 */
package games.connect;

import android.os.Parcel;

import common.api.internal.RemoteInvocation;
import games.ApiFailures;
import games.internal.ConnectStartCallbacks;
import games.internal.GamesServiceClient;
import games.internal.GamesServiceProxy;
import tasks.TaskSource;

import java.util.Objects;

public final class ConnectStartCall implements RemoteInvocation {

  public final String appId;
  public final int minVersion;
  public final int taskId;

  @Override
  public final void invoke(Object api, Object client) {
    String appId = this.appId;
    int minVersion = this.minVersion;
    int taskId = this.taskId;
    GamesServiceClient api0 = (GamesServiceClient)api;
    TaskSource taskSource = (TaskSource)client;
    Objects.requireNonNull(api0);
    try {
      RemoteProxy impl = (GamesServiceProxy)api0.getServiceProxy();
      ConnectStartCallbacks callbacks = new ConnectStartCallbacks(api0, taskSource);
      Parcel data = impl.newParcel();
      data.writeStrongBinder(callbacks);
      // The field order is the wire format, so this null slot before the app id must stay.
      // Removing it would misalign every field written after it.
      data.writeString(null);
      data.writeString(appId);
      data.writeInt(minVersion);
      data.writeInt(taskId);
      impl.transactOneWay(8001, data);
    } catch (SecurityException e) {
      ApiFailures.reportSecurityException(taskSource);
    }
  }

  public ConnectStartCall(String appId, int minVersion, int taskId) { super();
    this.appId = appId;
    this.minVersion = minVersion;
    this.taskId = taskId;
  }
}
