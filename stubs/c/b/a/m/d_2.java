// Stand-in for libGDX's AssetManager: A queues, q loads the queue (texture atlases from internal files), t gets.
package c.b.a.m;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
    private final Map<String, Class<?>> queue = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new LinkedHashMap<>();

    /** load */
    public <T> void A(String fileName, Class<T> type, Object parameters) {
        queue.put(fileName, type);
    }

    /** finishLoading */
    public void q() {
        for (Map.Entry<String, Class<?>> entry : queue.entrySet()) {
            if (entry.getValue() != c.b.a.q.r.n.class) {
                throw new c.b.a.u.g("No loader for type: " + entry.getValue().getSimpleName());
            }
            loaded.put(entry.getKey(), new c.b.a.q.r.n(b.e.a.Runtime.g.b(entry.getKey())));
        }
        queue.clear();
    }

    /** get */
    public Object t(String fileName, boolean required) {
        Object asset = loaded.get(fileName);
        if (asset == null && required) {
            throw new c.b.a.u.g("Asset not loaded: " + fileName);
        }
        return asset;
    }

    /** dispose */
    public void a() {
        loaded.clear();
    }
}
