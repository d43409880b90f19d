// Stand-in for Play services' LifecycleFragment: the callbacks tied to one Activity, by tag.
package c.c.b.b.e.l.k;

import java.util.HashMap;
import java.util.Map;

public class i {
    public final Map<String, Object> callbacks = new HashMap<>();

    public <T> T c(String tag, Class<T> type) {
        return type.cast(callbacks.get(tag));
    }

    public void a(String tag, Object callback) {
        callbacks.put(tag, callback);
    }
}
