// Stand-in for libGDX's ScreenViewport: one world unit per pixel.
package c.b.a.u.n0;

public class c_2 extends e_2 {
}
