// Stand-in for the Realtime Database client's Utilities: hardAssert, and wrapOnComplete, which pairs a write's
// Task with the completion listener that settles it.
package com.google.firebase.database.core.utilities;

import c.c.b.b.m.h;
import c.c.b.b.m.i;
import com.google.firebase.database.DatabaseReference;

public final class Utilities {
    private Utilities() {
    }

    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }

    /** With no listener, a Task settled by the returned listener. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Pair<h<Void>, DatabaseReference.CompletionListener> wrapOnComplete(DatabaseReference.CompletionListener listener) {
        if (listener != null) {
            return new Pair<>(null, listener);
        }
        i source = new i();
        DatabaseReference.CompletionListener settle = (error, reference) -> {
            if (error == null) {
                source.a.p(null);
            } else {
                source.a.o(error);
            }
        };
        return new Pair<>((h<Void>) source.a, settle);
    }
}
