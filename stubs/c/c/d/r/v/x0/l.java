// Stand-in for the Realtime Database client's Utilities: hardAssert, and wrapOnComplete, which pairs a write's
// Task with the completion listener that settles it.
package c.c.d.r.v.x0;

import tasks.TaskHandle;
import tasks.TaskSource;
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
    public static f<TaskHandle<Void>, g.CompletionListener> g(g.CompletionListener listener) {
        if (listener != null) {
            return new f<>(null, listener);
        }
        TaskSource source = new TaskSource();
        g.CompletionListener settle = (error, reference) -> {
            if (error == null) {
                source.setResult(null);
            } else {
                source.setException(error);
            }
        };
        return new f<>((TaskHandle<Void>) source.task, settle);
    }
}
