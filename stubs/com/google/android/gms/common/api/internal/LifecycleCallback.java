// Stand-in for Play services' LifecycleCallback: c(Activity) gives the Activity's lifecycle
// fragment (one per Activity).
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleCallback {
    public static final Map<Activity, LifecycleFragment> fragments = new WeakHashMap<>();
    public final LifecycleFragment fragment;

    public LifecycleCallback(LifecycleFragment fragment) {
        this.fragment = fragment;
    }

    public static synchronized LifecycleFragment c(Activity activity) {
        return fragments.computeIfAbsent(activity, key -> new LifecycleFragment());
    }
}
