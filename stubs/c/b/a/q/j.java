// Stand-in for libGDX's Pixmap (the code makes one and drops it).
package c.b.a.q;

public class j {
    public j(int width, int height, b_2 format) {
    }

    /** Format */
    public enum b_2 {
        RGBA8888
    }
}
