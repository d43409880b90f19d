// Stand-in for libGDX's Array (an ordered, growable array with its iterator).
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
    public T[] items;
    public int size;

    @SuppressWarnings("unchecked")
    public Array() {
        items = (T[]) new Object[16];
    }

    @SuppressWarnings("unchecked")
    public Array(Class<T> type) {
        items = (T[]) java.lang.reflect.Array.newInstance(type, 16);
    }

    public void add(T value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, Math.max(8, size * 2));
        }
        items[size++] = value;
    }

    public void addAll(Array<? extends T> array) {
        for (int i = 0; i < array.size; i++) {
            add(array.items[i]);
        }
    }

    public T get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
        return items[index];
    }

    public void set(int index, T value) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
        items[index] = value;
    }

    public T first() {
        if (size == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return items[0];
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }

    @Override
    public ArrayIterator<T> iterator() {
        // A fresh iterator per call, so nested loops over one array work; libGDX by default reuses
        // cached iterators and throws when they are nested.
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
            return index < array.size;
        }

        @Override
        public T next() {
            if (index >= array.size) {
                throw new NoSuchElementException(String.valueOf(index));
            }
            return array.items[index++];
        }
    }
}
