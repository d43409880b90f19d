// Stand-in for libGDX's BitmapFont: drawing text is a no-op (no GPU).
package c.b.a.q.r;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class b_2 {
    public void draw(m batch, GlyphLayout layout, float x, float y) {
    }

    public void dispose() {
    }
}
