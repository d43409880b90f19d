// Stand-in for Play Games' per-app call queue under its short name: games.connect.ConnectSession,
// with its manager as field a as well as client.
package c.c.b.b.j.j;

import android.app.Application;

import games.connect.ConnectClient;
import games.connect.ConnectSession;
import games.connect.GamesApiManager;

public final class n extends ConnectSession {
    public final GamesApiManager a;

    public n(GamesApiManager manager) {
        super(manager);
        this.a = manager;
    }

    // A queue over a Games API client built with the default options.
    public static n a(Object application) {
        return new n(new GamesApiManager(new ConnectClient((Application) application, null)));
    }
}
