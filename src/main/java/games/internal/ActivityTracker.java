/*
 * Keeps one process-wide tracker that weakly remembers the most recently started or resumed
 * activity. Lifecycle callbacks feed it through notifyActivity, which records a new activity and
 * tells the listeners, and clear it on destroy. All reads and writes of activityRef go through the
 * lock object, so the callbacks and getCurrentActivity see one consistent value.
 */
package games.internal;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ActivityTracker {
    public static final AtomicReference instance = new AtomicReference();
    public WeakReference activityRef;
    public final Application application;
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(this);
    public final Object lock = new Object();
    /**
     * Keys are held weakly through a WeakHashMap, so a listener nothing else refers to can drop
     * out of the set.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());
    public boolean registered = false;

    public static ActivityTracker getInstance(Application application) {
        Objects.requireNonNull(application, "null reference");
        AtomicReference atomicReference = instance;
        ActivityTracker activityTracker = (ActivityTracker) atomicReference.get();
        if (activityTracker != null) {
            return activityTracker;
        }
        ActivityTracker activityTracker2 = new ActivityTracker(application);
        // Publish the new tracker unless another thread already did.
        do {
            if (atomicReference.compareAndSet(null, activityTracker2)) {
                break;
            }
        } while (atomicReference.get() == null);
        // If two threads race, the losing thread's tracker is thrown away, and both callers return
        // the one that was stored first.
        return (ActivityTracker) instance.get();
    }

    public final Activity getCurrentActivity() {
        synchronized (this.lock) {
            WeakReference weakReference = this.activityRef;
            return weakReference == null ? null : (Activity) weakReference.get();
        }
    }

    public static void notifyActivity(ActivityTracker activityTracker, Activity activity) {
        Objects.requireNonNull(activity, "null reference");
        synchronized (activityTracker.lock) {
            // Activities are compared by identity. If the same activity is started and then
            // resumed, the second call sees it is already current and notifies no one. Listeners
            // run while the lock is held; the nested getCurrentActivity call can take the same
            // lock again because Java monitors are reentrant.
            if (activityTracker.getCurrentActivity() != activity) {
                activityTracker.activityRef = new WeakReference(activity);
                for (ActivityListener listener : (Set<ActivityListener>) activityTracker.listeners) {
                    listener.onActivityAvailable(activity);
                }
            }
        }
    }

    public ActivityTracker(Application application) {
        this.application = application;
    }
}
