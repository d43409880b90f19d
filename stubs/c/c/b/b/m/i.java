// Stand-in for Play services' TaskCompletionSource: a = the task, b = setResult,
// a(Exception) = setException. It is a tasks.TaskSource, whose task is the same object.
package c.c.b.b.m;

import tasks.TaskSource;

public class i<T> extends TaskSource<T> {
    public final e0<T> a = task;

    public void b(T result) {
        a.p(result);
    }

    public void a(Exception exception) {
        a.o(exception);
    }
}
