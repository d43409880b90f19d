// Stand-in for Play Games' IGamesService proxy.
package games.internal;

import android.os.IBinder;

import games.connect.RemoteProxy;

public class GamesServiceProxy extends RemoteProxy {
    public GamesServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.games.internal.IGamesService");
    }
}
