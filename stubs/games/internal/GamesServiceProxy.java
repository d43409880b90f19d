// Stand-in for Play Games' IGamesService proxy (c.c.b.b.i.q.i is this class).
package games.internal;

import android.os.IBinder;

public class GamesServiceProxy extends c.c.b.b.j.j.a_2 {
    public GamesServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.games.internal.IGamesService");
    }
}
