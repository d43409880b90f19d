// Stand-in for libGDX's Texture under its obfuscated name (w/v width/height, y reload); v is the (empty)
// registry of managed textures.
package c.b.a.q;

import c.b.a.c_2;

import java.util.HashMap;
import java.util.Map;

public class l extends com.badlogic.gdx.graphics.Texture {
    public static final Map<c_2, c.b.a.u.a_2<l>> v = new HashMap<>();

    public l(int width, int height) {
        super(width, height);
    }

    public int w() {
        return width;
    }

    public int v() {
        return height;
    }

    /** reload */
    public void y() {
    }
}
