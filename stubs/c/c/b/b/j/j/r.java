// Stand-in for Play Games' connect API client: a GoogleApi (common.api.ApiClient) over the
// IGamesConnectService API, whose client AuthClientBuilder builds.
package c.c.b.b.j.j;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import common.api.ApiClient;
import games.connect.AuthClientBuilder;
import games.connect.GamesApiOptions;

public final class r extends ApiClient {
    public static final Api CONNECT_SERVICE_API = new Api(new AuthClientBuilder());

    public r(Context context) {
        super(context, CONNECT_SERVICE_API, new GamesApiOptions(4368, null), ApiClient.Settings.DEFAULT);
    }
}
