// Stand-in for libGDX's ObjectMap (the lookups the code makes).
package c.b.a.u;

import java.util.HashMap;
import java.util.Iterator;

public class t<K, V> {
    public final HashMap<K, V> map = new HashMap<>();

    /** get */
    public V h(K key) {
        return map.get(key);
    }

    /** keys */
    public c_2<K> k() {
        return new c_2<>(map.keySet().iterator());
    }

    /** Keys */
    public static class c_2<K> {
        private final Iterator<K> keys;

        c_2(Iterator<K> keys) {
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
