// Stand-in for libGDX's TextureArray: the code only walks its (empty) registry of managed texture arrays.
package c.b.a.q;

import java.util.HashMap;
import java.util.Map;

public class m {
    public static final Map<c.b.a.c_2, com.badlogic.gdx.utils.Array<m>> v = new HashMap<>();
    /** glHandle */
    public int n_2;
    /** TextureArrayData */
    public n u;

    /** bind */
    public void g() {
    }
}
