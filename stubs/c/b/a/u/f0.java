// Stand-in for libGDX's SnapshotArray: y() (begin) hands out the items array as a snapshot; the backend
// ends it itself (q snapshot, r recycled, s open snapshots). Adding while a snapshot is open copies first.
package c.b.a.u;

public class f0<T> extends a_2<T> {
    public Object[] q;
    public Object[] r;
    public int s;

    public f0(Class<T> type) {
        super(type);
    }

    /** begin */
    public T[] y() {
        q = m;
        s++;
        return m;
    }

    @Override
    public void add(T value) {
        if (q == m) {
            m = m.clone();
        }
        super.add(value);
    }
}
