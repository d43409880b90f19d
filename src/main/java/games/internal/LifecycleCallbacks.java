/*
 * Forwards activity lifecycle events to one tracker. Both start and resume report the activity as
 * current. Destroy clears the tracker only when the activity being destroyed is the one it holds.
 * Every other event is ignored.
 */
package games.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ActivityTracker tracker;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ActivityTracker activityTracker = this.tracker;
        synchronized (activityTracker.lock) {
            WeakReference weakReference = activityTracker.activityRef;
            // The identity check means that destroying a background activity leaves the current
            // one in place, while destroying the current one resets it to null.
            if (weakReference != null && weakReference.get() == activity) {
                activityTracker.activityRef = null;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityTracker.notifyActivity(this.tracker, activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Reporting on start as well as resume makes an activity current as early as possible;
        // notifyActivity skips the repeat when the same activity is then resumed.
        ActivityTracker.notifyActivity(this.tracker, activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    public LifecycleCallbacks(ActivityTracker activityTracker) {
        this.tracker = activityTracker;
    }
}
