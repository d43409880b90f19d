// Stand-in for libGDX's BitmapFont: drawing text is a no-op (no GPU).
package c.b.a.q.r;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class b_2 {
    /** draw */
    public void n(m batch, GlyphLayout layout, float x, float y) {
    }

    public void draw(m batch, GlyphLayout layout, float x, float y) {
    }

    /** dispose */
    public void a() {
    }
}
