// Stand-in for Play Games' automatic-sign-in watcher: the lifecycle callbacks the SDK registers
// once (m = the application, n = registered). It starts no sign-in of its own here.
package c.c.b.b.j.j;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class p implements Application.ActivityLifecycleCallbacks {
    public final Application m;
    public boolean n;

    public p(Application application) {
        this.m = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
