// Stand-in for a library helper the code reaches under this one obfuscated name; here the member the Realtime
// Database update in GameScreen calls: NodeUtilities.NodeFromJSON.
package c.c.b.b.j.a;

import c.c.d.r.x.n;

public final class ww3 {
    private ww3() {
    }

    public static n a(Object value) {
        return n.of(value);
    }
}
