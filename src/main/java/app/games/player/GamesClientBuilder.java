/*
 * Builds the games service client for the Google API framework from GamesOptions, falling back to
 * default options when none are passed. When the options' privacy snapshot enables activity
 * tracking, the client's activity callback is registered with the ActivityTracker obtained for the
 * application. The callback is then given the tracker's current activity.
 */
package app.games.player;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.tasks.ExecutorHolder;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import games.internal.ActivityListener;
import games.internal.ActivityCallbackTask;
import games.internal.ActivityTracker;
import games.internal.GamesServiceClient;
import games.internal.StateHolder;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class GamesClientBuilder extends Api.AbstractClientBuilder {
   @Override
   public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
      // A null options object yields defaults from a fresh GamesOptionsBuilder, whose flags value
      // is passed as the version.
      GamesOptions gamesOptions = (GamesOptions)options;
      if (gamesOptions == null) {
         GamesOptionsBuilder builder = new GamesOptionsBuilder();
         gamesOptions = new GamesOptions(builder.flags, builder.scopes, builder.account, builder.accountName, builder.privacy);
      }

      GamesServiceClient client = new GamesServiceClient(context, looper, settings, gamesOptions, callbacks, failureListener, StateHolder.INSTANCE);
      if (gamesOptions.privacy.trackActivities) {
         AtomicReference instance = ActivityTracker.instance;
         // The tracker is looked up through the application context, which must be an Application
         // for this cast to succeed.
         ActivityTracker tracker = ActivityTracker.getInstance((Application)context.getApplicationContext());
         ActivityListener callback = client.activityCallback;
         // A client without an activity callback fails here with a NullPointerException before any
         // listener is registered.
         Objects.requireNonNull(callback, "null reference");
         // Adding under tracker.lock keeps the listener list from being changed concurrently by
         // other code holding that lock.
         synchronized (tracker.lock) {
            tracker.listeners.add(callback);
         }

         // on the main thread the current activity is handed over directly, otherwise a task goes to the executor
         if (Looper.myLooper() == Looper.getMainLooper()) {
            Activity activity = tracker.getCurrentActivity();
            // With no current activity, nothing is delivered at this point.
            if (activity != null) {
               callback.onActivityAvailable(activity);
            }
         } else {
            ExecutorHolder.MAIN_THREAD.execute(new ActivityCallbackTask(tracker, callback));
         }
      }

      return client;
   }
}
