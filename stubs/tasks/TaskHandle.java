// Stand-in for Play services' Task under this name (succeeded, result, exception); the task is
// c.c.b.b.m.h.
package tasks;

import c.c.b.b.m.h;

public abstract class TaskHandle<T> extends h<T> {
    public final boolean succeeded() {
        return n();
    }

    public final T result() {
        return k();
    }

    public final Exception exception() {
        return j();
    }
}
