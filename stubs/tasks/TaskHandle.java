// Stand-in for Play services' Task: succeeded (isSuccessful), result, exception; listeners run on the
// main thread.
package tasks;

public abstract class TaskHandle<T> {
    public abstract boolean succeeded();

    public abstract T result();

    public abstract Exception exception();

    public abstract TaskHandle<T> addOnCompleteListener(CompletionListener<T> listener);

    // continueWithTask: the task the continuation returns, once this one is complete.
    public final <R> TaskHandle<R> continueWithTask(Continuation<T, TaskHandle<R>> continuation) {
        TaskSource<R> next = new TaskSource<>();
        // A continuation that throws or returns null leaves next incomplete, unlike Play services.
        addOnCompleteListener(task -> continuation.then(task).addOnCompleteListener(done -> {
            if (done.succeeded()) {
                next.setResult(done.result());
            } else {
                next.setException(done.exception());
            }
        }));
        return next.task;
    }
}
