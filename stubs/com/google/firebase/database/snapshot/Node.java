// Stand-in for the Realtime Database client's Node (snapshot): an immutable tree, either a leaf value (String,
// Long, Double, Boolean) or named children, with an optional priority. NodeUtilities.NodeFromJSON makes one.
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.Path;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class Node {
    public static final Node EMPTY = new Node(null, null, null);

    final Object value;
    final SortedMap<String, Node> children;
    private final Node priority;

    Node(Object value, SortedMap<String, Node> children, Node priority) {
        this.value = value;
        this.children = children == null ? new TreeMap<>() : children;
        this.priority = priority;
    }

    static void put(SortedMap<String, Node> children, String key, Node child) {
        if (child.isEmpty()) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    public Node getChild(Path path) {
        Node node = this;
        for (ChildKey key : path.keys) {
            if (key.key.equals(".priority")) {
                node = node.priority == null ? EMPTY : node.priority;
            } else {
                node = node.children.getOrDefault(key.key, EMPTY);
            }
        }
        return node;
    }

    /** This tree with the node at path replaced (an empty node deletes; ".priority" sets the priority). */
    public Node updateChild(Path path, Node node) {
        if (path.isEmpty()) {
            return node;
        }
        String front = path.keys.get(0).key;
        if (front.equals(".priority")) {
            return isEmpty() ? this : new Node(value, children, node.isEmpty() ? null : node);
        }
        Node child = children.getOrDefault(front, EMPTY).updateChild(path.popFront(), node);
        if (value != null && child.isEmpty()) {
            return this;
        }
        SortedMap<String, Node> updated = new TreeMap<>(children);
        put(updated, front, child);
        return updated.isEmpty() ? EMPTY : new Node(null, updated, priority);
    }

    /** getValue: the leaf value, a Map of the children's values, or null when empty. */
    public Object getValue() {
        if (value != null || children.isEmpty()) {
            return value;
        }
        // Children keyed 0, 1, 2… stay a Map here, unlike the client, whose getValue turns such
        // array-like children into a List.
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, Node> child : children.entrySet()) {
            values.put(child.getKey(), child.getValue().getValue());
        }
        return values;
    }
}
