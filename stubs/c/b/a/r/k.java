// Stand-in for libGDX's Rectangle (fields m/n position, o/p size).
package c.b.a.r;

public class k {
    public float m, n, o, p;

    public k(float x, float y, float width, float height) {
        m = x;
        n = y;
        o = width;
        p = height;
    }
}
