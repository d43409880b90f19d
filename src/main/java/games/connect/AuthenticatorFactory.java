package games.connect;

import android.app.Activity;
import android.app.Application;

public final class AuthenticatorFactory implements AuthenticatorProvider {
    public final c.c.b.b.i.q.p activityProvider;
    public final Application application;
    public final c.c.b.b.j.j.s fallback;

    /**
     * Uses the tracked current activity when there is one, and otherwise the fallback's field a.
     * The second argument always comes from the fallback.
     */
    public final AuthenticatorType createAuthenticator() {
        c.c.b.b.i.q.p activityTracker = this.activityProvider;
        Activity currentActivity = activityTracker.a();
        if (currentActivity != null) {
            return new c.c.b.b.j.j.q1(currentActivity, this.fallback.b);
        }
        c.c.b.b.j.j.s source = this.fallback;
        return new c.c.b.b.j.j.q1(source.a, source.b);
    }

    public AuthenticatorFactory(Application application, c.c.b.b.i.q.p activityTracker, c.c.b.b.j.j.s fallback) {
        this.application = application;
        this.activityProvider = activityTracker;
        this.fallback = fallback;
    }
}
