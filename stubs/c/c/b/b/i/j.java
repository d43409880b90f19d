// Stand-in for Play Games' status helper: fails a task source with a Games status. Also named
// games.ApiFailures, which extends it.
package c.c.b.b.i;

import app.games.player.GamesStatusException;

import com.google.android.gms.common.api.Status;

public class j {
    public static void a(c.c.b.b.m.i source, int statusCode) {
        source.a(new GamesStatusException(new Status(statusCode, c.c.b.b.d.a_2.V1(statusCode))));
    }

    // A SecurityException from the service: the app may not call it, i.e. the player is not signed in.
    public static void b(c.c.b.b.m.i source) {
        a(source, 4);
    }
}
