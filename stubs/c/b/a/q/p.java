// Stand-in for libGDX's VertexAttribute under its obfuscated name.
package c.b.a.q;

public class p extends com.badlogic.gdx.graphics.VertexAttribute {
    public p(int usage, int numComponents, String alias, int unit) {
        super(usage, numComponents, alias, unit);
    }
}
