// Stand-in for the Realtime Database client's Node (snapshot): an immutable tree, either a leaf value (String,
// Long, Double, Boolean) or named children, with an optional priority. of() is NodeUtilities.NodeFromJSON.
package c.c.d.r.x;

import c.c.d.r.d_2;
import c.c.d.r.v.k;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class n {
    public static final n EMPTY = new n(null, null, null);

    final Object value;
    private final SortedMap<String, n> children;
    private final n priority;

    n(Object value, SortedMap<String, n> children, n priority) {
        this.value = value;
        this.children = children == null ? new TreeMap<>() : children;
        this.priority = priority;
    }

    public static n of(Object json) {
        if (json == null) {
            return EMPTY;
        }
        if (json instanceof String || json instanceof Boolean) {
            return new n(json, null, null);
        }
        if (json instanceof Character) {
            return new n(json.toString(), null, null);
        }
        if (json instanceof Double || json instanceof Float) {
            return new n(((Number) json).doubleValue(), null, null);
        }
        if (json instanceof Number) {
            return new n(((Number) json).longValue(), null, null);
        }
        SortedMap<String, n> children = new TreeMap<>();
        if (json instanceof List) {
            List<?> list = (List<?>) json;
            for (int i = 0; i < list.size(); i++) {
                put(children, Integer.toString(i), of(list.get(i)));
            }
            return children.isEmpty() ? EMPTY : new n(null, children, null);
        }
        if (!(json instanceof Map)) {
            throw new d_2("Failed to parse node with class " + json.getClass());
        }
        Map<?, ?> map = (Map<?, ?>) json;
        n priority = map.containsKey(".priority") ? p.b(null, map.get(".priority")) : null;
        n node;
        if (map.containsKey(".sv")) {
            if (!"timestamp".equals(map.get(".sv"))) {
                throw new d_2("Invalid server value: " + map.get(".sv"));
            }
            node = new n(System.currentTimeMillis(), null, null);
        } else if (map.containsKey(".value")) {
            node = of(map.get(".value"));
        } else {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String key = (String) entry.getKey();
                if (!key.startsWith(".")) {
                    put(children, key, of(entry.getValue()));
                }
            }
            node = children.isEmpty() ? EMPTY : new n(null, children, null);
        }
        return node.isEmpty() || priority == null ? node : new n(node.value, node.children, priority);
    }

    private static void put(SortedMap<String, n> children, String key, n child) {
        if (child.isEmpty()) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    public n getChild(k path) {
        n node = this;
        for (ChildKey key : path.keys) {
            if (key.m.equals(".priority")) {
                node = node.priority == null ? EMPTY : node.priority;
            } else {
                node = node.children.getOrDefault(key.m, EMPTY);
            }
        }
        return node;
    }

    /** This tree with the node at path replaced (an empty node deletes; ".priority" sets the priority). */
    public n updateChild(k path, n node) {
        if (path.isEmpty()) {
            return node;
        }
        String front = path.keys.get(0).m;
        if (front.equals(".priority")) {
            return isEmpty() ? this : new n(value, children, node.isEmpty() ? null : node);
        }
        n child = children.getOrDefault(front, EMPTY).updateChild(path.popFront(), node);
        if (value != null && child.isEmpty()) {
            return this;
        }
        SortedMap<String, n> updated = new TreeMap<>(children);
        put(updated, front, child);
        return updated.isEmpty() ? EMPTY : new n(null, updated, priority);
    }

    /** getValue: the leaf value, a Map of the children's values, or null when empty. */
    public Object getValue() {
        if (value != null || children.isEmpty()) {
            return value;
        }
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, n> child : children.entrySet()) {
            values.put(child.getKey(), child.getValue().getValue());
        }
        return values;
    }
}
