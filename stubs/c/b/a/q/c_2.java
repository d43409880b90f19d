// Stand-in for libGDX's Cubemap: the code only walks its (empty) registry of managed cubemaps.
package c.b.a.q;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    public static final Map<c.b.a.c_2, com.badlogic.gdx.utils.Array<c_2>> v = new HashMap<>();
    /** glHandle */
    public int n_2;
    /** CubemapData */
    public Object u;

    /** load */
    public void v(Object data) {
    }
}
