// Stand-in for the Realtime Database client's Utilities: hardAssert, and wrapOnComplete, which pairs a write's
// Task with the completion listener that settles it.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.DatabaseReference;

import tasks.TaskHandle;
import tasks.TaskSource;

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
    public static Pair<TaskHandle<Void>, DatabaseReference.CompletionListener> wrapOnComplete(DatabaseReference.CompletionListener listener) {
        if (listener != null) {
            return new Pair<>(null, listener);
        }
        TaskSource source = new TaskSource();
        DatabaseReference.CompletionListener settle = (error, reference) -> {
            if (error == null) {
                source.setResult(null);
            } else {
                source.setException(error);
            }
        };
        return new Pair<>((TaskHandle<Void>) source.task, settle);
    }
}
