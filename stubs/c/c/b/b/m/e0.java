// Stand-in for Play services' Task implementation: completes once (setResult, setException), then
// runs its listeners (b, flushed by s) on their executors.
package c.c.b.b.m;

import java.util.ArrayList;
import java.util.List;

import tasks.CompletionListener;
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

    public void setResult(T value) {
        synchronized (b) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        s();
    }

    public void setException(Exception value) {
        synchronized (b) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = value;
        }
        s();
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
    public boolean succeeded() {
        synchronized (b) {
            return complete && exception == null;
        }
    }

    @Override
    public T result() {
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
    public Exception exception() {
        synchronized (b) {
            return exception;
        }
    }

    @Override
    public TaskHandle<T> addOnCompleteListener(CompletionListener<T> listener) {
        b.a(new u<>(app.tasks.ExecutorHolder.MAIN_THREAD, listener));
        s();
        return this;
    }
}
