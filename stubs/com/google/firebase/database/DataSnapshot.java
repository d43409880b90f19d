// Stand-in for the Realtime Database client's DataSnapshot: the data read at a reference.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.Node;

public final class DataSnapshot {
    private final Node node;

    public DataSnapshot(Node node) {
        this.node = node;
    }

    /** The data as plain Java: String, Long, Double, Boolean, Map of children, or null when nothing is there. */
    public Object getValue() {
        return node.getValue();
    }
}
