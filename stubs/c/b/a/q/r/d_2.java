// Stand-in for libGDX's GlyphLayout under its obfuscated name (d is setText).
package c.b.a.q.r;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class d_2 extends GlyphLayout {
    public void d(b_2 font, CharSequence text, Color color, float targetWidth, int halign, boolean wrap) {
        setText(font, text, color, targetWidth, halign, wrap);
    }
}
