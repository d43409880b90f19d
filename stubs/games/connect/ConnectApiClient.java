// Stand-in for Play Games' connect API client: a GoogleApi (common.api.ApiClient) over the
// IGamesConnectService API, whose client AuthClientBuilder builds.
package games.connect;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import common.api.ApiClient;

public final class ConnectApiClient extends ApiClient {
    public static final Api CONNECT_SERVICE_API = new Api(new AuthClientBuilder());

    public ConnectApiClient(Context context) {
        super(context, CONNECT_SERVICE_API, new GamesApiOptions(4368, null), ApiClient.Settings.DEFAULT);
    }
}
