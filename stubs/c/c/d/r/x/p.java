// Stand-in for the Realtime Database client's PriorityUtilities: a priority is a string, a number (kept as a
// double) or null.
package c.c.d.r.x;

import c.c.d.r.d_2;
import c.c.d.r.v.k;

public final class p {
    private p() {
    }

    /** parsePriority under its obfuscated name. */
    public static n b(k path, Object value) {
        n node = n.of(value);
        if (node.value instanceof Long) {
            node = new n(((Long) node.value).doubleValue(), null, null);
        }
        if (!node.isEmpty() && !(node.value instanceof String) && !(node.value instanceof Double)) {
            throw new d_2("Invalid Firebase Database priority" + (path != null ? " at " + path : "")
                    + " (must be a string, double, ServerValue, or null)");
        }
        return node;
    }
}
