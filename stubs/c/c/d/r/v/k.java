// Stand-in for the Realtime Database client's Path: the segments of a "/a/b/c" path (empty segments dropped),
// ordered segment by segment so that a path sorts right before the paths below it.
package c.c.d.r.v;

import c.c.d.r.x.ChildKey;

import java.util.ArrayList;
import java.util.List;

public final class k implements Comparable<k> {
    public final List<ChildKey> keys;

    public k(String path) {
        keys = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                keys.add(new ChildKey(segment));
            }
        }
    }

    private k(List<ChildKey> keys) {
        this.keys = keys;
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    /** child(Path) under its obfuscated name. */
    public k o(k child) {
        List<ChildKey> joined = new ArrayList<>(keys);
        joined.addAll(child.keys);
        return new k(joined);
    }

    /** getBack (the last segment, null for the root) under its obfuscated name. */
    public ChildKey t() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /** contains (this path is the other one or above it) under its obfuscated name. */
    public boolean s(k other) {
        return keys.size() <= other.keys.size() && other.keys.subList(0, keys.size()).equals(keys);
    }

    public k popFront() {
        return new k(keys.subList(1, keys.size()));
    }

    @Override
    public int compareTo(k other) {
        for (int i = 0; i < keys.size() && i < other.keys.size(); i++) {
            int order = keys.get(i).compareTo(other.keys.get(i));
            if (order != 0) {
                return order;
            }
        }
        return Integer.compare(keys.size(), other.keys.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof k && ((k) o).keys.equals(keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        if (keys.isEmpty()) {
            return "/";
        }
        StringBuilder text = new StringBuilder();
        for (ChildKey key : keys) {
            text.append('/').append(key.m);
        }
        return text.toString();
    }
}
