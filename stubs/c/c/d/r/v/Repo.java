// Stand-in for the Realtime Database client's Repo with the server behind it: the tree written through it is
// kept in memory for the process, and reads return it. Scheduled work runs at once.
package c.c.d.r.v;

import c.c.d.r.g;
import c.c.d.r.x.n;

public final class Repo {
    private n root = n.EMPTY;

    /** scheduleNow under its obfuscated name. */
    public void q(Runnable runnable) {
        runnable.run();
    }

    public void updateChildren(k path, d_2 merge, g.CompletionListener listener) {
        root = root.updateChild(path, merge.apply(root.getChild(path)));
        if (listener != null) {
            listener.onComplete(null, new g(this, path));
        }
    }

    public n read(k path) {
        return root.getChild(path);
    }
}
