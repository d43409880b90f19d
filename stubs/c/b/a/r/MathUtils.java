// Stand-in for libGDX's MathUtils under the name Tile imports; the same statics as c.b.a.r.e_2.
package c.b.a.r;

public class MathUtils extends e_2 {
}
