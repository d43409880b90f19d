/*
 * Builds the connection client for this API. The options object handed to buildClient is cast to
 * GamesApiOptions, so any other options type fails with ClassCastException. A ConnectServiceClient
 * is then created with the given context, looper, settings and both listeners.
 */
package games.connect;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener failedListener) {
        GamesApiOptions gamesApiOptions = (GamesApiOptions) options;
        return new ConnectServiceClient(context, looper, settings, gamesApiOptions, connectedListener, failedListener);
    }
}
