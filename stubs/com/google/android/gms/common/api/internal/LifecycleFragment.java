// Stand-in for Play services' LifecycleFragment: the callbacks tied to one Activity, by tag.
package com.google.android.gms.common.api.internal;

import java.util.HashMap;
import java.util.Map;

public class LifecycleFragment {
    public final Map<String, Object> callbacks = new HashMap<>();

    public <T> T getCallbackOrNull(String tag, Class<T> type) {
        return type.cast(callbacks.get(tag));
    }

    public void addCallback(String tag, Object callback) {
        callbacks.put(tag, callback);
    }
}
