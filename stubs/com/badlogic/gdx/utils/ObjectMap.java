// Stand-in for libGDX's ObjectMap (the lookups the code makes).
package com.badlogic.gdx.utils;

import java.util.HashMap;
import java.util.Iterator;

public class ObjectMap<K, V> {
    public final HashMap<K, V> map = new HashMap<>();

    public V get(K key) {
        // A null key is looked up like any other here; libGDX throws IllegalArgumentException.
        return map.get(key);
    }

    public Keys<K> keys() {
        return new Keys<>(map.keySet().iterator());
    }

    public static class Keys<K> {
        private final Iterator<K> keys;

        Keys(Iterator<K> keys) {
            this.keys = keys;
        }

        public boolean hasNext() {
            return keys.hasNext();
        }

        public K next() {
            return keys.next();
        }
    }
}
