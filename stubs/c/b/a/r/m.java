// Stand-in for libGDX's Vector3 (fields m/n/o are x/y/z).
package c.b.a.r;

public class m {
    public float m;
    public float n;
    public float o;

    public m() {
    }

    public m(float x, float y, float z) {
        e(x, y, z);
    }

    /** set */
    public m e(float x, float y, float z) {
        m = x;
        n = y;
        o = z;
        return this;
    }

    /** set */
    public m f(m v) {
        return e(v.m, v.n, v.o);
    }
}
