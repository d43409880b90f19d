// Stand-in for the Realtime Database client's CompoundWrite: the nodes of one update, each at its path
// below the reference; applied in path order, so a deeper write lands on top of a shallower one.
package c.c.d.r.v;

import c.c.d.r.x.n;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class d_2 {
    private final SortedMap<k, n> writes;

    private d_2(SortedMap<k, n> writes) {
        this.writes = writes;
    }

    /** fromPathMerge under its obfuscated name. */
    public static d_2 l(Map<k, n> merge) {
        return new d_2(new TreeMap<>(merge));
    }

    public n apply(n node) {
        for (Map.Entry<k, n> write : writes.entrySet()) {
            node = node.updateChild(write.getKey(), write.getValue());
        }
        return node;
    }
}
