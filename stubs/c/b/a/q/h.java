// Stand-in for libGDX's Mesh under its obfuscated name; r is the (empty) registry of managed meshes.
package c.b.a.q;

import c.b.a.c_2;
import com.badlogic.gdx.graphics.Mesh;

import java.util.HashMap;
import java.util.Map;

public class h extends Mesh {
    public static final Map<c_2, c.b.a.u.a_2<h>> r = new HashMap<>();

    public h(a_2 type, boolean isStatic, int maxVertices, int maxIndices, p... attributes) {
        super(VertexDataType.VertexArray, isStatic, maxVertices, maxIndices, attributes);
    }

    /** VertexDataType */
    public enum a_2 {
        VertexArray
    }
}
