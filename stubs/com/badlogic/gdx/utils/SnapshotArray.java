// Stand-in for libGDX's SnapshotArray: begin hands out the items array as a snapshot; the backend
// ends it itself. Adding while a snapshot is open copies first.
package com.badlogic.gdx.utils;

public class SnapshotArray<T> extends Array<T> {
    public Object[] snapshot;
    public Object[] recycled;
    public int snapshots;

    public SnapshotArray(Class<T> type) {
        super(type);
    }

    public T[] begin() {
        snapshot = items;
        snapshots++;
        return items;
    }

    @Override
    public void add(T value) {
        if (snapshot == items) {
            items = items.clone();
        }
        super.add(value);
    }
}
