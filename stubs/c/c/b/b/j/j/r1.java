// Stand-in for Play Games' GmsClient of IGamesConnectService: w() is the service proxy.
package c.c.b.b.j.j;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.games.internal.PlayGamesService;

import games.connect.ConnectServiceProxy;
import games.connect.GamesApiOptions;

public final class r1 extends c.c.b.b.e.n.b_2 {
    public final Context context;
    public final GamesApiOptions options;

    public r1(Context context, Looper looper, c.c.b.b.e.n.c_2 settings, GamesApiOptions options,
            c.c.b.b.e.l.k.f connectedListener, c.c.b.b.e.l.k.l failedListener) {
        this.context = context;
        this.options = options;
    }

    @Override
    public IInterface w() {
        return new ConnectServiceProxy(PlayGamesService.of(context).connect);
    }
}
