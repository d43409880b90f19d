// Stand-in for libGDX's Array (an ordered, growable array). m is the items array; the size is kept under
// both names the code reads, n (obfuscated) and size (real), which every change updates together.
package c.b.a.u;

import java.util.Arrays;

public class a_2<T> {
    public T[] m;
    public int n;
    public int size;

    @SuppressWarnings("unchecked")
    public a_2() {
        m = (T[]) new Object[16];
    }

    @SuppressWarnings("unchecked")
    public a_2(Class<T> type) {
        m = (T[]) java.lang.reflect.Array.newInstance(type, 16);
    }

    protected void resize(int newSize) {
        n = size = newSize;
    }

    public void add(T value) {
        if (n == m.length) {
            m = Arrays.copyOf(m, Math.max(8, n * 2));
        }
        m[n] = value;
        resize(n + 1);
    }

    /** addAll */
    public void g(a_2<? extends T> array) {
        for (int i = 0; i < array.n; i++) {
            add(array.m[i]);
        }
    }

    public T get(int index) {
        if (index >= n) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + n);
        }
        return m[index];
    }

    public void set(int index, T value) {
        if (index >= n) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + n);
        }
        m[index] = value;
    }

    /** set */
    public void t(int index, T value) {
        set(index, value);
    }

    public T first() {
        if (n == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return m[0];
    }

    public void clear() {
        Arrays.fill(m, 0, n, null);
        resize(0);
    }
}
