// Stand-in for Play services' LifecycleCallback: c(Activity) gives the Activity's lifecycle
// fragment (one per Activity).
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleCallback {
    public static final Map<Activity, c.c.b.b.e.l.k.i> fragments = new WeakHashMap<>();
    public final c.c.b.b.e.l.k.i fragment;

    public LifecycleCallback(c.c.b.b.e.l.k.i fragment) {
        this.fragment = fragment;
    }

    public static synchronized c.c.b.b.e.l.k.i c(Activity activity) {
        return fragments.computeIfAbsent(activity, key -> new c.c.b.b.e.l.k.i());
    }
}
