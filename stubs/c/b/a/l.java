// Stand-in for libGDX's ScreenAdapter.
package c.b.a;

public class l implements k {
}
