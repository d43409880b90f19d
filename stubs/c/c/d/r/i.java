// Stand-in for the Realtime Database client's FirebaseDatabase: the app's one database, whose repo keeps the
// written tree in memory in place of the server.
package c.c.d.r;

import com.google.firebase.FirebaseApp;
import c.c.d.r.v.Repo;
import c.c.d.r.v.k;

public final class i {
    private final Repo repo = new Repo();

    /** getInstance under its obfuscated name. */
    public static i a() {
        return FirebaseApp.getInstance().get(i.class, app -> new i());
    }

    /** getReference (the root) under its obfuscated name. */
    public g b() {
        return new g(repo, new k(""));
    }
}
