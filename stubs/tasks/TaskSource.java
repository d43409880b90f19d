// Stand-in for Play services' TaskCompletionSource: task, setResult, setException.
package tasks;

import c.c.b.b.m.e0;

public class TaskSource<T> {
    public final e0<T> task = new e0<>();

    public void setResult(T result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
