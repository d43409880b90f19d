// Stand-in for libGDX's GLFrameBuffer: q begin and u end draw nothing; m holds the colour texture; u is the
// (empty) registry of managed buffers. (The static u and the method u() live side by side as in the code.)
package c.b.a.q.t;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public static final Map<c.b.a.c_2, com.badlogic.gdx.utils.Array<d_2>> u = new HashMap<>();

    /** textureAttachments */
    public final com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.Texture> m = new com.badlogic.gdx.utils.Array<>();

    public d_2(int width, int height) {
        m.add(new com.badlogic.gdx.graphics.Texture(width, height));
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

    /** dispose */
    public void a() {
    }
}
