// Stand-in for Play Games' per-app call queue: its API manager runs the queued calls.
package games.connect;

import android.app.Application;

public class ConnectSession {
    public final GamesApiManager manager;

    public ConnectSession(GamesApiManager manager) {
        this.manager = manager;
    }

    // A queue over a Games API client built with the default options.
    public static ConnectSession forApplication(Object application) {
        return new ConnectSession(new GamesApiManager(new GamesApiClient((Application) application, null)));
    }
}
