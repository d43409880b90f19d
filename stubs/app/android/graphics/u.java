// Stand-in for libGDX's AndroidAudio: n (newMusic) gives a silent music object.
package app.android.graphics;

public class u {
    /** newMusic */
    public c.b.a.n.a_2 n(c.b.a.p.a_2 file) {
        return new o();
    }
}
