// Stand-in for Play Games' IGamesConnectCallbacks stub under its short name:
// games.connect.GameRunTokenCallbacks.
package c.c.b.b.j.j;

import games.connect.GameRunTokenCallbacks;
import tasks.TaskSource;

public final class p1 extends GameRunTokenCallbacks {
    public p1(c.c.b.b.m.i completer) {
        super((TaskSource) completer);
    }
}
