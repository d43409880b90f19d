// Stand-in for the Realtime Database client's PriorityUtilities: a priority is a string, a number (kept as a
// double) or null.
package com.google.firebase.database.snapshot;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.Path;

public final class PriorityUtilities {
    private PriorityUtilities() {
    }

    public static Node parsePriority(Path path, Object value) {
        Node node = NodeUtilities.NodeFromJSON(value);
        if (node.value instanceof Long) {
            node = new Node(((Long) node.value).doubleValue(), null, null);
        }
        if (!node.isEmpty() && !(node.value instanceof String) && !(node.value instanceof Double)) {
            throw new DatabaseException("Invalid Firebase Database priority" + (path != null ? " at " + path : "")
                    + " (must be a string, double, ServerValue, or null)");
        }
        return node;
    }
}
