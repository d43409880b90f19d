// Stand-in for the Realtime Database client's DatabaseReference: a path in the repo. The update (updateChildren)
// is inlined in GameScreen; child and addListenerForSingleValueEvent read what was written.
package c.c.d.r;

import c.c.d.r.v.Repo;
import c.c.d.r.v.k;

public class g {
    public final Repo a;
    public final k b;

    public interface CompletionListener {
        void onComplete(d_2 error, g reference);
    }

    public g(Repo repo, k path) {
        this.a = repo;
        this.b = path;
    }

    public g child(String path) {
        return new g(a, b.o(new k(path)));
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        a.q(() -> listener.onDataChange(new DataSnapshot(a.read(b))));
    }
}
