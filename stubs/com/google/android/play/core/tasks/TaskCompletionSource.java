// Stand-in for Play Core 1.x's TaskCompletionSource: the task that the library completes.
package com.google.android.play.core.tasks;

public class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();
}
