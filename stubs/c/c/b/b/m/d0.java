// Stand-in for Play services' TaskOnStopCallback: the listeners tied to an Activity (n), kept on
// its lifecycle fragment under "TaskOnStopCallback". Nothing stops them here.
package c.c.b.b.m;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class d0 extends LifecycleCallback {
    public final List<WeakReference<u>> n = new ArrayList<>();

    public d0(com.google.android.gms.common.api.internal.LifecycleFragment fragment) {
        super(fragment);
        fragment.addCallback("TaskOnStopCallback", this);
    }
}
