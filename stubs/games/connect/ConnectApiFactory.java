// Stand-in for Play Games' connect API factory.
package games.connect;

import android.app.Application;

public final class ConnectApiFactory {
    public static ConnectApiClient create(Application application) {
        return new ConnectApiClient(application);
    }
}
