// Stand-in for Play Games' status helper under this name: c.c.b.b.i.j.
package games;

import tasks.TaskSource;

public final class ApiFailures extends c.c.b.b.i.j {
    public static void reportSecurityException(TaskSource source) {
        b((c.c.b.b.m.i) source);
    }
}
