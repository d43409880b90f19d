/*
 * Process-wide entry point that must be initialized once with a Context before other games calls
 * use it. initialize builds a shared AutomaticGamesAuthenticator if none exists and pairs it with
 * the application's ActivityTracker in a new PlayGamesSdk. It publishes that object through a
 * compare-and-set and then registers both the sign-in watcher and the tracker for activity
 * lifecycle callbacks. Until that publication, getApplication and checkInitialized fail through
 * Checks.checkState.
 */
package games.connect;

import android.app.Application;
import android.content.Context;

import util.checks.Checks;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class PlayGamesSdk {
    /**
     * Holds the single published PlayGamesSdk and stays null until initialize publishes one.
     */
    public static final AtomicReference instance = new AtomicReference<>();
    public final Application application;
    public final AutomaticGamesAuthenticator authenticatorHolder;
    public final games.internal.ActivityTracker activityTracker;

    public PlayGamesSdk(Application application, AutomaticGamesAuthenticator authenticatorHolder, games.internal.ActivityTracker activityTracker) {
        this.application = application;
        this.authenticatorHolder = authenticatorHolder;
        this.activityTracker = activityTracker;
    }

    public static Application getApplication() {
        checkInitialized();
        return ((PlayGamesSdk) instance.get()).application;
    }

    public static void checkInitialized() {
        Checks.checkState(instance.get() != null, "PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.");
    }

    public static void initialize(Context context) {
        Checks.checkArgument(context != null);
        // Once any instance is published, later calls return without doing anything, so the first
        // Application passed in stays in use.
        if (instance.get() == null) {
            Context applicationContext = context.getApplicationContext();
            // In both branches the context used must be an Application instance, or the cast
            // throws ClassCastException.
            Application application = applicationContext != null ? (Application) applicationContext : (Application) context;
            AtomicReference holderReference = AutomaticGamesAuthenticator.instance;
            AutomaticGamesAuthenticator holder = (AutomaticGamesAuthenticator) holderReference.get();
            if (holder == null) {
                AutomaticGamesAuthenticator createdHolder = new AutomaticGamesAuthenticator(application, ConnectApiFactory.create(application));
                // Publish the new holder unless another thread already did
                while (!holderReference.compareAndSet(null, createdHolder) && holderReference.get() == null) {
                }
                // Reading the reference again picks up whichever holder won the race. Every caller
                // then shares the same authenticator, even when this thread's createdHolder was
                // never published.
                holder = (AutomaticGamesAuthenticator) AutomaticGamesAuthenticator.instance.get();
                Objects.requireNonNull(holder, "null reference");
            }
            games.internal.ActivityTracker tracker = games.internal.ActivityTracker.getInstance(application);
            PlayGamesSdk sdk = new PlayGamesSdk(application, holder, tracker);
            // compareAndSet is retried only while the reference still reads null after a failed
            // attempt. That covers the case where a failed attempt is followed by a read of null.
            while (true) {
                AtomicReference atomicReference = instance;
                // Only the thread that publishes the instance registers the callbacks
                if (atomicReference.compareAndSet(null, sdk)) {
                    AutomaticGamesAuthenticator publishedHolder = sdk.authenticatorHolder;
                    Objects.requireNonNull(publishedHolder);
                    PlayGamesLog.logDebug("AutomaticGamesAuthenticator", "startWatching()");
                    AutomaticSignInWatcher watcher = publishedHolder.watcher;
                    // The registered flag keeps the watcher from being added to the Application's
                    // lifecycle callbacks twice.
                    if (!watcher.registered) {
                        watcher.application.registerActivityLifecycleCallbacks(watcher);
                        watcher.registered = true;
                    }
                    games.internal.ActivityTracker publishedTracker = sdk.activityTracker;
                    // The tracker's flag is read and set while its lock is held, so the check and
                    // the registration act as one step for any code that uses that lock.
                    synchronized (publishedTracker.lock) {
                        if (!publishedTracker.registered) {
                            publishedTracker.application.registerActivityLifecycleCallbacks(publishedTracker.lifecycleCallbacks);
                            publishedTracker.registered = true;
                        }
                    }
                    return;
                } else if (atomicReference.get() != null) {
                    return;
                }
            }
        }
    }
}
