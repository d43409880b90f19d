// Stand-in for the Realtime Database client's DataSnapshot: the data read at a reference.
package c.c.d.r;

import c.c.d.r.x.n;

public final class DataSnapshot {
    private final n node;

    public DataSnapshot(n node) {
        this.node = node;
    }

    /** The data as plain Java: String, Long, Double, Boolean, Map of children, or null when nothing is there. */
    public Object getValue() {
        return node.getValue();
    }
}
