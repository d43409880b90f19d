package games.connect;

import android.app.Activity;
import android.app.Application;

public final class AuthenticatorFactory implements AuthenticatorProvider {
    public final games.internal.ActivityTracker activityProvider;
    public final Application application;
    public final c.c.b.b.j.j.s fallback;

    /**
     * Uses the tracked current activity when there is one, and otherwise the fallback's field a.
     * The second argument always comes from the fallback.
     */
    public final AuthenticatorType createAuthenticator() {
        games.internal.ActivityTracker activityTracker = this.activityProvider;
        Activity currentActivity = activityTracker.getCurrentActivity();
        if (currentActivity != null) {
            return new c.c.b.b.j.j.q1(currentActivity, this.fallback.b);
        }
        c.c.b.b.j.j.s source = this.fallback;
        return new c.c.b.b.j.j.q1(source.a, source.b);
    }

    public AuthenticatorFactory(Application application, games.internal.ActivityTracker activityTracker, c.c.b.b.j.j.s fallback) {
        this.application = application;
        this.activityProvider = activityTracker;
        this.fallback = fallback;
    }
}
