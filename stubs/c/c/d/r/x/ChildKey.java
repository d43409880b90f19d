// Stand-in for the Realtime Database client's ChildKey: one path segment. Keys that are 32-bit integers sort
// first, by value; other keys follow in string order.
package c.c.d.r.x;

public final class ChildKey implements Comparable<ChildKey> {
    public final String m;

    public ChildKey(String key) {
        this.m = key;
    }

    private Integer asInt() {
        if (!m.matches("-?[1-9][0-9]{0,9}|0")) {
            return null;
        }
        long value = Long.parseLong(m);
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
        return m.compareTo(other.m);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildKey && ((ChildKey) o).m.equals(m);
    }

    @Override
    public int hashCode() {
        return m.hashCode();
    }

    @Override
    public String toString() {
        return m;
    }
}
