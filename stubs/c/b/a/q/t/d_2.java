// Stand-in for libGDX's GLFrameBuffer: q begin and u end draw nothing; m holds the colour texture; u is the
// (empty) registry of managed buffers. (The static u and the method u() live side by side as in the code.)
package c.b.a.q.t;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public static final Map<c.b.a.c_2, c.b.a.u.a_2<d_2>> u = new HashMap<>();

    /** textureAttachments */
    public final c.b.a.u.a_2<c.b.a.q.l> m = new c.b.a.u.a_2<>();

    public d_2(int width, int height) {
        m.add(new c.b.a.q.l(width, height));
    }

    /** build */
    public void r() {
    }

    /** begin */
    public void q() {
    }

    /** end */
    public void u() {
    }
}
