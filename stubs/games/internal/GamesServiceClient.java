// Stand-in for Play Games' GmsClient of IGamesService, as GamesClientBuilder builds it: getService() is the
// service proxy. activityCallback is where popups would be placed; this stand-in shows none.
package games.internal;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import app.games.player.GamesOptions;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.games.internal.PlayGamesService;

public class GamesServiceClient extends BaseGmsClient implements Api.Client {
    public final Context context;
    public final GamesOptions options;
    public final ActivityListener activityCallback = activity -> { };

    public GamesServiceClient(Context context, Looper looper, ClientSettings settings, GamesOptions options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener,
            StateHolder state) {
        this.context = context;
        this.options = options;
    }

    @Override
    public IInterface getService() {
        return new GamesServiceProxy(PlayGamesService.of(context).games);
    }

    public IInterface getServiceProxy() {
        return getService();
    }
}
