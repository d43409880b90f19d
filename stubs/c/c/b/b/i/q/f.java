// Stand-in for Play Games' GmsClient of IGamesService: w() is the service proxy. Also named
// games.internal.GamesServiceClient, which extends it.
package c.c.b.b.i.q;

import android.content.Context;
import android.os.IInterface;

import com.google.android.gms.games.internal.PlayGamesService;

public class f extends c.c.b.b.e.n.b_2 {
    public final Context context;

    public f(Context context) {
        this.context = context;
    }

    @Override
    public IInterface w() {
        return new i(PlayGamesService.of(context).games);
    }
}
