// Stand-in for Play services' TaskExecutors under this name: the main-thread executor of c.c.b.b.m.j.
package app.tasks;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor MAIN_THREAD = c.c.b.b.m.j.a;
}
