// Stand-in for Play services' TaskOnStopCallback: the listeners tied to an Activity, kept on
// its lifecycle fragment under "TaskOnStopCallback". Nothing stops them here.
package tasks;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TaskOnStopCallback extends LifecycleCallback {
    public final List<WeakReference<CompletionListenerEntry>> listeners = new ArrayList<>();

    public TaskOnStopCallback(com.google.android.gms.common.api.internal.LifecycleFragment fragment) {
        super(fragment);
        fragment.addCallback("TaskOnStopCallback", this);
    }
}
