// Stand-in for the Realtime Database client's NodeUtilities: NodeFromJSON makes the Node of a written value
// (".priority", ".value" and the ".sv" timestamp are read as the client does).
package com.google.firebase.database.snapshot;

import com.google.firebase.database.DatabaseException;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class NodeUtilities {
    private NodeUtilities() {
    }

    public static Node NodeFromJSON(Object json) {
        if (json == null) {
            return Node.EMPTY;
        }
        if (json instanceof String || json instanceof Boolean) {
            return new Node(json, null, null);
        }
        if (json instanceof Character) {
            return new Node(json.toString(), null, null);
        }
        if (json instanceof Double || json instanceof Float) {
            return new Node(((Number) json).doubleValue(), null, null);
        }
        if (json instanceof Number) {
            return new Node(((Number) json).longValue(), null, null);
        }
        SortedMap<String, Node> children = new TreeMap<>();
        if (json instanceof List) {
            List<?> list = (List<?>) json;
            for (int i = 0; i < list.size(); i++) {
                Node.put(children, Integer.toString(i), NodeFromJSON(list.get(i)));
            }
            return children.isEmpty() ? Node.EMPTY : new Node(null, children, null);
        }
        if (!(json instanceof Map)) {
            throw new DatabaseException("Failed to parse node with class " + json.getClass());
        }
        Map<?, ?> map = (Map<?, ?>) json;
        Node priority = map.containsKey(".priority") ? PriorityUtilities.parsePriority(null, map.get(".priority")) : null;
        Node node;
        if (map.containsKey(".sv")) {
            if (!"timestamp".equals(map.get(".sv"))) {
                throw new DatabaseException("Invalid server value: " + map.get(".sv"));
            }
            // This stub turns the ".sv" value into the local clock time as soon as it is parsed.
            // The client instead keeps a deferred value node and resolves it later from its
            // estimate of server time.
            node = new Node(System.currentTimeMillis(), null, null);
        } else if (map.containsKey(".value")) {
            node = NodeFromJSON(map.get(".value"));
        } else {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String key = (String) entry.getKey();
                if (!key.startsWith(".")) {
                    Node.put(children, key, NodeFromJSON(entry.getValue()));
                }
            }
            node = children.isEmpty() ? Node.EMPTY : new Node(null, children, null);
        }
        return node.isEmpty() || priority == null ? node : new Node(node.value, node.children, priority);
    }
}
