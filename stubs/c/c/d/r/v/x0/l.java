// Stand-in for the Realtime Database client's Utilities: hardAssert, and wrapOnComplete, which pairs a write's
// Task with the completion listener that settles it.
package c.c.d.r.v.x0;

import c.c.b.b.m.h;
import c.c.b.b.m.i;
import c.c.d.r.g;

public final class l {
    private l() {
    }

    /** hardAssert under its obfuscated name. */
    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }

    /** wrapOnComplete under its obfuscated name: with no listener, a Task settled by the returned listener. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static f<h<Void>, g.CompletionListener> g(g.CompletionListener listener) {
        if (listener != null) {
            return new f<>(null, listener);
        }
        i source = new i();
        g.CompletionListener settle = (error, reference) -> {
            if (error == null) {
                source.a.p(null);
            } else {
                source.a.o(error);
            }
        };
        return new f<>((h<Void>) source.a, settle);
    }
}
