// Stand-in for libGDX's GLVersion (nothing reads it back).
package c.b.a.q.t;

public class f {
    public f(c.b.a.c_2.a_2 type, String version, String vendor, String renderer) {
    }
}
