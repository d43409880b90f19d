// Stand-in for Play Games' GmsClient of IGamesConnectService: getService() is the service proxy.
package games.connect;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.games.internal.PlayGamesService;


public final class ConnectServiceClient extends BaseGmsClient {
    public final Context context;
    public final GamesApiOptions options;

    public ConnectServiceClient(Context context, Looper looper, ClientSettings settings, GamesApiOptions options,
            GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.context = context;
        this.options = options;
    }

    /**
     * This stub builds a new proxy on every call and never connects. A GmsClient returns the
     * service it bound on connect and fails when it is not connected.
     */
    @Override
    public IInterface getService() {
        return new ConnectServiceProxy(PlayGamesService.of(context).connect);
    }
}
