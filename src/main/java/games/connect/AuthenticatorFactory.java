/*
 * Creates GamesAuthenticator instances on demand and prefers the activity that an ActivityTracker
 * reports as current. It implements AuthenticatorProvider. SignInRetryContinuation calls
 * createAuthenticator to get a fresh authenticator for its retry after the service connection is
 * suspended.
 */
package games.connect;

import android.app.Activity;
import android.app.Application;

public final class AuthenticatorFactory implements AuthenticatorProvider {
    public final games.internal.ActivityTracker activityProvider;
    public final Application application;
    public final AuthenticatorSettings fallback;

    /**
     * Uses the tracked current activity when there is one, and otherwise the fallback's context.
     * The second argument always comes from the fallback.
     */
    public final AuthenticatorType createAuthenticator() {
        games.internal.ActivityTracker activityTracker = this.activityProvider;
        Activity currentActivity = activityTracker.getCurrentActivity();
        // The current activity is looked up on every call. An authenticator created later may
        // therefore bind to a different activity, or to the fallback context, than one created
        // earlier.
        if (currentActivity != null) {
            return new GamesAuthenticator(currentActivity, this.fallback.api);
        }
        AuthenticatorSettings source = this.fallback;
        return new GamesAuthenticator(source.context, source.api);
    }

    public AuthenticatorFactory(Application application, games.internal.ActivityTracker activityTracker, AuthenticatorSettings fallback) {
        this.application = application;
        this.activityProvider = activityTracker;
        this.fallback = fallback;
    }
}
