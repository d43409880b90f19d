// Stand-in for libGDX's Circle (fields m/n centre, o radius).
package c.b.a.r;

public class a_2 {
    public float m, n, o;

    public a_2() {
    }

    public a_2(float x, float y, float radius) {
        m = x;
        n = y;
        o = radius;
    }
}
