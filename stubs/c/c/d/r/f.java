// Stand-in for the Realtime Database client's runnable that updateChildren schedules on the repo: applies the
// merge at the reference's path and reports to the completion listener.
package c.c.d.r;

import java.util.Map;

public final class f implements Runnable {
    public final g a;
    public final c.c.d.r.v.d_2 b;
    public final c.c.d.r.v.x0.f c;
    public final Map d;

    public f(g reference, c.c.d.r.v.d_2 merge, c.c.d.r.v.x0.f completion, Map update) {
        this.a = reference;
        this.b = merge;
        this.c = completion;
        this.d = update;
    }

    @Override
    public void run() {
        a.a.updateChildren(a.b, b, (g.CompletionListener) c.b);
    }
}
