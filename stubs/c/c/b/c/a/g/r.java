// Stand-in for Play Core 1.x's Task: holds one result or failure and calls its complete listeners when
// it completes (at once for a listener added later). c() isSuccessful, b() getResult, e() setResult,
// d() setException, a() addOnCompleteListener.
package c.c.b.c.a.g;

import java.util.ArrayList;
import java.util.List;

public class r<T> {
    private final List<a_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception failure;

    public boolean c() {
        return complete && failure == null;
    }

    public T b() {
        return result;
    }

    public void e(T value) {
        result = value;
        complete();
    }

    public void d(Exception error) {
        failure = error;
        complete();
    }

    public r<T> a(a_2<T> listener) {
        if (complete) {
            listener.a(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    private void complete() {
        complete = true;
        for (a_2<T> listener : listeners) {
            listener.a(this);
        }
        listeners.clear();
    }
}
