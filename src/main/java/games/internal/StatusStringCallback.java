package games.internal;

import c.c.b.b.d.a_2;
import c.c.b.b.e.l.b_2;
import games.internal.c_2;

import com.google.android.gms.common.api.Status;

public final class StatusStringCallback extends c_2 {
    public final c.c.b.b.m.i tracker;

    /**
     * Completes the tracker with the string when status passes V0, otherwise with an error built
     * from the status.
     */
    @Override
    public final void C0(Status status, String result) {
        if (!status.V0()) {
            c.c.b.b.m.i tracker = this.tracker;
            b_2 error = a_2.B(status);
            tracker.a.o(error);
            return;
        }
        this.tracker.a.p(result);
    }

    public StatusStringCallback(c.c.b.b.m.i tracker) {
        this.tracker = tracker;
    }
}
