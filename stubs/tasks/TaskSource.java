// Stand-in for Play services' TaskCompletionSource under this name; c.c.b.b.m.i extends it and is
// the one made everywhere.
package tasks;

import c.c.b.b.m.e0;

public class TaskSource<T> {
    public final e0<T> task = new e0<>();
}
