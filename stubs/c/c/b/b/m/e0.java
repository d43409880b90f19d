// Stand-in for Play services' Task implementation: completes once (p = setResult, o = setException,
// also named setResult/setException), then runs its listeners (b, flushed by s) on their executors.
package c.c.b.b.m;

import java.util.ArrayList;
import java.util.List;

import tasks.TaskHandle;

public final class e0<T> extends TaskHandle<T> {
    public final Listeners b = new Listeners();
    public boolean complete;
    public T result;
    public Exception exception;

    public final class Listeners {
        public final List<u> queue = new ArrayList<>();

        public synchronized void a(u listener) {
            queue.add(listener);
        }
    }

    public void p(T value) {
        synchronized (b) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        s();
    }

    public void o(Exception value) {
        synchronized (b) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = value;
        }
        s();
    }

    public void setResult(T value) {
        p(value);
    }

    public void setException(Exception value) {
        o(value);
    }

    // Runs the queued listeners if the task is complete.
    public void s() {
        List<u> ready;
        synchronized (b) {
            if (!complete) {
                return;
            }
            ready = new ArrayList<>(b.queue);
            b.queue.clear();
        }
        for (u listener : ready) {
            listener.run(this);
        }
    }

    @Override
    public boolean n() {
        synchronized (b) {
            return complete && exception == null;
        }
    }

    @Override
    public T k() {
        synchronized (b) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception j() {
        synchronized (b) {
            return exception;
        }
    }

    @Override
    public h<T> b(d_2<T> listener) {
        b.a(new u<>(app.tasks.ExecutorHolder.MAIN_THREAD, listener));
        s();
        return this;
    }
}
