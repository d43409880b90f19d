// Stand-in for libGDX's TextureRegion under its obfuscated name.
package c.b.a.q.r;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class c0 extends TextureRegion {
    public c0() {
    }

    public c0(TextureRegion region) {
        super(region);
    }
}
