// Stand-in for Play services' completion-listener entry: a listener and the executor it runs on.
package c.c.b.b.m;

import java.util.concurrent.Executor;

public final class u<T> {
    public final Executor executor;
    public final d_2<T> listener;

    public u(Executor executor, d_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(h<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
