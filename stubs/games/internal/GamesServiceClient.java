// Stand-in for Play Games' GmsClient of IGamesService (c.c.b.b.i.q.f), as GamesClientBuilder
// builds it. activityCallback is where popups would be placed; this stand-in shows none.
package games.internal;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import app.games.player.GamesOptions;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public class GamesServiceClient extends c.c.b.b.i.q.f implements Api.Client {
    public final GamesOptions options;
    public final ActivityListener activityCallback = activity -> { };

    public GamesServiceClient(Context context, Looper looper, ClientSettings settings, GamesOptions options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener,
            StateHolder state) {
        super(context);
        this.options = options;
    }

    public IInterface getServiceProxy() {
        return w();
    }
}
