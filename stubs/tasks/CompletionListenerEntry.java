// Stand-in for Play services' completion-listener entry: a listener and the executor it runs on.
package tasks;

import java.util.concurrent.Executor;

public final class CompletionListenerEntry<T> {
    public final Executor executor;
    public final CompletionListener<T> listener;

    public CompletionListenerEntry(Executor executor, CompletionListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(TaskHandle<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
