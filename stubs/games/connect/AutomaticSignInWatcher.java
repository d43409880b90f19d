// Stand-in for Play Games' automatic-sign-in watcher: the lifecycle callbacks the SDK registers
// once (registered says whether they are). It starts no sign-in of its own here.
package games.connect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AutomaticSignInWatcher implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public boolean registered;

    public AutomaticSignInWatcher(Application application) {
        this.application = application;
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
