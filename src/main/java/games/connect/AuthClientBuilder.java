package games.connect;

import android.content.Context;
import android.os.Looper;

public final class AuthClientBuilder extends c.c.b.b.e.l.a_2.a_3 {
    @Override
    public final c.c.b.b.e.l.a_2.f b(Context context, Looper looper, c.c.b.b.e.n.c_2 settings, Object options,
            c.c.b.b.e.l.k.f connectedListener, c.c.b.b.e.l.k.l failedListener) {
        // Options must be GamesApiOptions; any other type fails this cast.
        GamesApiOptions gamesApiOptions = (GamesApiOptions) options;
        return new c.c.b.b.j.j.r1(context, looper, settings, gamesApiOptions, connectedListener, failedListener);
    }
}
