/*
 * Sends a connect request to the games service over Binder. It wraps the caller's task source in a
 * callbacks binder and writes that binder into a parcel with the app id, minimum version, task id,
 * flags and enabled flag. It then sends the parcel as transaction 5019. A SecurityException raised
 * while doing so is reported on the task source instead of being thrown to the caller.
 */
package games.connect;

import android.os.Parcel;

import common.api.internal.RemoteInvocation;
import games.ApiFailures;
import games.internal.ConnectRequestCallbacks;
import games.internal.GamesServiceClient;
import games.internal.GamesServiceProxy;
import tasks.TaskSource;

import java.util.Objects;

public final class ConnectCall implements RemoteInvocation {

  public final String appId;
  public final int minVersion;
  public final int taskId;
  public final int flags;
  public final boolean enabled;

  @Override
  public final void invoke(Object api, Object client) {
    String appId = this.appId;
    int minVersion = this.minVersion;
    int taskId = this.taskId;
    int flags = this.flags;
    boolean enabled = this.enabled;
    GamesServiceClient api0 = (GamesServiceClient)api;
    TaskSource taskSource = (TaskSource)client;
    Objects.requireNonNull(api0);
    try {
      RemoteProxy impl = (GamesServiceProxy)api0.getServiceProxy();
      ConnectRequestCallbacks callbacks = new ConnectRequestCallbacks(api0, taskSource);
      Parcel data = impl.newParcel();
      // The parcel layout is the wire format: callbacks binder, app id, three ints, then the
      // boolean. Reordering these writes would misalign every later field.
      data.writeStrongBinder(callbacks);
      data.writeString(appId);
      data.writeInt(minVersion);
      data.writeInt(taskId);
      data.writeInt(flags);
      // The boolean is sent as the int 1 or 0.
      data.writeInt(enabled ? 1 : 0);
      impl.transactOneWay(5019, data);
    } catch (SecurityException e) {
      ApiFailures.reportSecurityException(taskSource);
    }
  }

  public ConnectCall(String appId, int minVersion, int taskId, int flags, boolean enabled) { super();
    this.appId = appId;
    this.minVersion = minVersion;
    this.taskId = taskId;
    this.flags = flags;
    this.enabled = enabled;
  }
}
