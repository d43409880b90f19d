// Stand-in for a library helper class that R8 merged under one obfuscated name; here the members the code
// calls: a null check (the product query) and NodeUtilities.NodeFromJSON (the Realtime Database update).
package c.c.b.b.j.a;

import c.c.d.r.x.n;

public final class ww3 {
    private ww3() {
    }

    public static Object r1(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static n a(Object value) {
        return n.of(value);
    }
}
