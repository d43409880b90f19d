// Stand-in for Play Games' server-side access request (server client id, force refresh): asks
// IGamesService 5004 for a server auth code, answered through ServerAuthCodeCallback.
package games.connect;

import android.os.Parcel;

import common.api.ApiClient;
import common.api.internal.TaskCall;
import games.internal.GamesServiceClient;
import games.internal.ServerAuthCodeCallback;
import tasks.TaskHandle;
import tasks.TaskSource;

public final class ServerSideAccessCall implements ClientCall {
    public final String clientId;
    public final boolean forceRefresh;

    public ServerSideAccessCall(String clientId, boolean forceRefresh) {
        this.clientId = clientId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public TaskHandle execute(ApiClient client) {
        TaskCall.Builder builder = new TaskCall.Builder<>();
        builder.invocation = (api, source) -> {
            RemoteProxy proxy = (RemoteProxy) ((GamesServiceClient) api).getServiceProxy();
            Parcel data = proxy.newParcel();
            data.writeStrongBinder(new ServerAuthCodeCallback((TaskSource) source));
            data.writeString(clientId);
            data.writeInt(forceRefresh ? 1 : 0);
            proxy.transactOneWay(5004, data);
        };
        return client.submit(0, builder.build());
    }
}
