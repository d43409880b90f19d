// Stand-in for Play services' completion-listener entry: a listener and the executor it runs on.
package c.c.b.b.m;

import java.util.concurrent.Executor;

import tasks.CompletionListener;
import tasks.TaskHandle;

public final class u<T> {
    public final Executor executor;
    public final CompletionListener<T> listener;

    public u(Executor executor, CompletionListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(TaskHandle<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
