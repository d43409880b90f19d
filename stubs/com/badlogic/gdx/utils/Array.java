// Stand-in for libGDX's Array under its real name: the obfuscated c.b.a.u.a_2 plus the iterator.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> extends c.b.a.u.a_2<T> implements Iterable<T> {
    @Override
    public ArrayIterator<T> iterator() {
        return new ArrayIterator<>(this);
    }

    public static class ArrayIterator<T> implements Iterator<T> {
        private final Array<T> array;
        private int index;

        public ArrayIterator(Array<T> array) {
            this.array = array;
        }

        @Override
        public boolean hasNext() {
            return index < array.n;
        }

        @Override
        public T next() {
            if (index >= array.n) {
                throw new NoSuchElementException(String.valueOf(index));
            }
            return array.m[index++];
        }
    }
}
