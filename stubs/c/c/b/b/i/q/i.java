// Stand-in for Play Games' IGamesService proxy; games.internal.GamesServiceProxy is this class.
package c.c.b.b.i.q;

import android.os.IBinder;

public final class i extends games.internal.GamesServiceProxy {
    public i(IBinder binder) {
        super(binder);
    }
}
