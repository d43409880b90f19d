// Stand-in for Play services' Task implementation: completes once (setResult, setException), then
// runs its listeners (listenerQueue, flushed by flushIfComplete) on their executors.
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class TaskImpl<T> extends TaskHandle<T> {
    public final Listeners listenerQueue = new Listeners();
    public boolean complete;
    public T result;
    public Exception exception;

    public final class Listeners {
        public final List<CompletionListenerEntry> queue = new ArrayList<>();

        public synchronized void add(CompletionListenerEntry listener) {
            queue.add(listener);
        }
    }

    public void setResult(T value) {
        synchronized (listenerQueue) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        flushIfComplete();
    }

    public void setException(Exception value) {
        synchronized (listenerQueue) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = value;
        }
        flushIfComplete();
    }

    // Runs the queued listeners if the task is complete.
    public void flushIfComplete() {
        List<CompletionListenerEntry> ready;
        synchronized (listenerQueue) {
            if (!complete) {
                return;
            }
            ready = new ArrayList<>(listenerQueue.queue);
            listenerQueue.queue.clear();
        }
        for (CompletionListenerEntry listener : ready) {
            listener.run(this);
        }
    }

    @Override
    public boolean succeeded() {
        synchronized (listenerQueue) {
            // No cancelled state exists here; Play services also reports a cancelled task as not
            // successful.
            return complete && exception == null;
        }
    }

    @Override
    public T result() {
        synchronized (listenerQueue) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // Play services throws RuntimeExecutionException wrapping the exception here; this
                // stub throws a plain RuntimeException, so catch clauses for
                // RuntimeExecutionException won't match.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception exception() {
        synchronized (listenerQueue) {
            return exception;
        }
    }

    @Override
    public TaskHandle<T> addOnCompleteListener(CompletionListener<T> listener) {
        listenerQueue.add(new CompletionListenerEntry<>(app.tasks.ExecutorHolder.MAIN_THREAD, listener));
        flushIfComplete();
        return this;
    }
}
