// Stand-in for Play services' ObjectWrapper: carries an object to the other side of a listener call.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
