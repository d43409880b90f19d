// Stand-in for libGDX's Polygon under the name Tile imports; the same class as c.b.a.r.h.
package c.b.a.r;

public class Polygon extends h {
    public Polygon(float[] vertices) {
        super(vertices);
    }
}
