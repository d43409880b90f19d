package games.internal;

import games.internal.c_2;

public final class ErrorOnlyCallback extends c_2 {
    public final c.c.b.b.m.i tracker;

    @Override
    public final void c4(int statusCode, String result) {
        // Status codes 0 and 3003 both count as success.
        if (statusCode != 0 && statusCode != 3003) {
            // Any other code completes the tracker with a failure built from that status code.
            c.c.b.b.i.j.a(this.tracker, statusCode);
            return;
        }
        this.tracker.a.p(null);
    }

    public ErrorOnlyCallback(c.c.b.b.m.i tracker) {
        this.tracker = tracker;
    }
}
