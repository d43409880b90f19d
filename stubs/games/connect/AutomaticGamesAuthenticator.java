// Stand-in for Play Games' automatic authenticator: the process-wide instance, its watcher and the
// connect API it signs in through.
package games.connect;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class AutomaticGamesAuthenticator {
    public static final AtomicReference instance = new AtomicReference();
    public final AutomaticSignInWatcher watcher;
    public final ConnectApiClient api;

    public AutomaticGamesAuthenticator(Application application, ConnectApiClient api) {
        this.watcher = new AutomaticSignInWatcher(application);
        this.api = api;
    }
}
