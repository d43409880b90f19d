// Stand-in for the Realtime Database client's Path: the segments of a "/a/b/c" path (empty segments dropped),
// ordered segment by segment so that a path sorts right before the paths below it.
package com.google.firebase.database.core;

import com.google.firebase.database.snapshot.ChildKey;

import java.util.ArrayList;
import java.util.List;

public final class Path implements Comparable<Path> {
    public final List<ChildKey> keys;

    public Path(String path) {
        keys = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                keys.add(new ChildKey(segment));
            }
        }
    }

    private Path(List<ChildKey> keys) {
        this.keys = keys;
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public Path child(Path child) {
        List<ChildKey> joined = new ArrayList<>(keys);
        joined.addAll(child.keys);
        return new Path(joined);
    }

    /** The last segment, null for the root. */
    public ChildKey getBack() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /** Whether this path is the other one or above it. */
    public boolean contains(Path other) {
        return keys.size() <= other.keys.size() && other.keys.subList(0, keys.size()).equals(keys);
    }

    public Path popFront() {
        // On the root this throws from subList, while the client's popFront gives the empty path
        // back.
        return new Path(keys.subList(1, keys.size()));
    }

    @Override
    public int compareTo(Path other) {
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
        return o instanceof Path && ((Path) o).keys.equals(keys);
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
            text.append('/').append(key.key);
        }
        return text.toString();
    }
}
