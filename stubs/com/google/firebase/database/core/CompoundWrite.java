// Stand-in for the Realtime Database client's CompoundWrite: the nodes of one update, each at its path
// below the reference; applied in path order, so a deeper write lands on top of a shallower one.
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.Node;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class CompoundWrite {
    private final SortedMap<Path, Node> writes;

    private CompoundWrite(SortedMap<Path, Node> writes) {
        this.writes = writes;
    }

    public static CompoundWrite fromPathMerge(Map<Path, Node> merge) {
        return new CompoundWrite(new TreeMap<>(merge));
    }

    public Node apply(Node node) {
        for (Map.Entry<Path, Node> write : writes.entrySet()) {
            node = node.updateChild(write.getKey(), write.getValue());
        }
        return node;
    }
}
