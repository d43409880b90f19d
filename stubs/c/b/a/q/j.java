// Stand-in for libGDX's Pixmap (the code makes one and disposes it; no native memory here).
package c.b.a.q;

public class j {
    public j(int width, int height, b_2 format) {
    }

    /** dispose */
    public void a() {
    }

    /** Format */
    public enum b_2 {
        RGBA8888
    }
}
