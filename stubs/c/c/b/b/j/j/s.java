// Stand-in for Play Games' authenticator settings: the context to fall back on (a) and the
// connect API to sign in through (b).
package c.c.b.b.j.j;

import android.content.Context;

public final class s {
    public final Context a;
    public final r b;

    public s(Context context, r api) {
        this.a = context;
        this.b = api;
    }
}
