// Stand-in for libGDX's Graphics interface and its BufferFormat.
package c.b.a;

public interface f {
    /** BufferFormat; only coverage sampling is read. */
    class a_2 {
        /** coverageSampling */
        public final boolean h;

        public a_2(int r, int g, int b, int a, int depth, int stencil, int samples, boolean coverageSampling) {
            h = coverageSampling;
        }
    }
}
