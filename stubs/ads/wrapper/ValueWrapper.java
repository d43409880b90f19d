// Stand-in for Play services' ObjectWrapper: carries an object to the other side of a listener call.
package ads.wrapper;

public final class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
