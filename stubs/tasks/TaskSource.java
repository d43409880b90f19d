// Stand-in for Play services' TaskCompletionSource: task, setResult, setException.
package tasks;

public class TaskSource<T> {
    public final TaskImpl<T> task = new TaskImpl<>();

    public void setResult(T result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
