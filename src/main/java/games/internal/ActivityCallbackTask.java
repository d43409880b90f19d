/*
 * A Runnable that, when run, asks the tracker for its current activity and hands it to the
 * listener. It reads the activity at run time, not when the task is built.
 */
package games.internal;

import android.app.Activity;

public final class ActivityCallbackTask implements Runnable {
    public final ActivityTracker activityHolder;
    public final ActivityListener listener;

    @Override
    public final void run() {
        ActivityTracker activityTracker = this.activityHolder;
        ActivityListener activityListener = this.listener;
        // This can be null when no activity has been recorded yet or the weakly held one has been
        // collected; the listener is then skipped.
        Activity activity = activityTracker.getCurrentActivity();
        if (activity != null) {
            activityListener.onActivityAvailable(activity);
        }
    }

    public ActivityCallbackTask(ActivityTracker activityTracker, ActivityListener activityListener) {
        this.activityHolder = activityTracker;
        this.listener = activityListener;
    }
}
