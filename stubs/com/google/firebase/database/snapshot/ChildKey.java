// Stand-in for the Realtime Database client's ChildKey: one path segment. Keys that are 32-bit integers sort
// first, by value; other keys follow in string order.
package com.google.firebase.database.snapshot;

public final class ChildKey implements Comparable<ChildKey> {
    public final String key;

    public ChildKey(String key) {
        this.key = key;
    }

    private Integer asInt() {
        if (!key.matches("-?[1-9][0-9]{0,9}|0")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value == (int) value ? (int) value : null;
    }

    @Override
    public int compareTo(ChildKey other) {
        Integer mine = asInt();
        Integer theirs = other.asInt();
        if (mine != null && theirs != null) {
            return mine.compareTo(theirs);
        }
        if (mine != null || theirs != null) {
            return mine != null ? -1 : 1;
        }
        return key.compareTo(other.key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildKey && ((ChildKey) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
