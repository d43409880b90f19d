/*
 * Works on the String result of the request queued by SignInResultListener. It does not use a
 * public add-listener call; it works directly on TaskImpl. The listener entry goes into
 * listenerQueue, and a weak reference to it goes into a TaskOnStopCallback on the launcher's
 * LifecycleFragment. flushIfComplete runs last. The failure branch matches the failure handling in
 * SignInResultListener and SignInFallbackListener.
 */
package app.game;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import tasks.TaskOnStopCallback;
import tasks.CompletionListener;
import tasks.TaskImpl;
import tasks.TaskHandle;
import app.tasks.ExecutorHolder;
import tasks.CompletionListenerEntry;
import com.google.firebase.auth.PlayGamesAuthCredential;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.sjrcode.AndroidLauncher;

import java.lang.ref.WeakReference;

/**
 * Passes the task's token to launcher.auth.signInWithCredential, and SignInFallbackListener handles that result.
 */
public final class TokenTaskListener implements CompletionListener<String> {
  public final AndroidLauncher launcher;

  public TokenTaskListener(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public final void onComplete(TaskHandle<String> task) {
    if(task.succeeded()) {
      String token = task.result();
      PlayGamesAuthCredential credentials = new PlayGamesAuthCredential(token);
      TaskHandle<Object> signIn = launcher.auth.signInWithCredential(credentials);
      SignInFallbackListener fallback = new SignInFallbackListener(launcher);
      // The cast assumes signInWithCredential returned a TaskImpl; any other task type throws
      // ClassCastException here.
      TaskImpl signInTask = (TaskImpl) signIn;
      // Register the listener on the main thread and tie it to the activity's lifecycle.
      CompletionListenerEntry listener = new CompletionListenerEntry<>(ExecutorHolder.MAIN_THREAD, fallback);
      signInTask.listenerQueue.add(listener);
      LifecycleFragment fragment = LifecycleCallback.c(launcher);
      // A TaskOnStopCallback the fragment already holds under this name is reused; otherwise one
      // is built from the fragment.
      TaskOnStopCallback stopCallback = fragment.getCallbackOrNull("TaskOnStopCallback", TaskOnStopCallback.class);
      if(stopCallback == null) {
        stopCallback = new TaskOnStopCallback(fragment);
      }
      // The listeners list is guarded by its own monitor, and a WeakReference means this list does
      // not keep the entry alive.
      synchronized (stopCallback.listeners) {
        stopCallback.listeners.add(new WeakReference(listener));
      }
      // This runs only after the entry is queued and tracked, so a sign-in task that has already
      // finished is still flushed to the new listener.
      signInTask.flushIfComplete();
    }
    else {
      // When task.succeeded() is false, alerts 6 and 7 are shown, ready is cleared and firebaseLoaded is
      // set.
      launcher.addMessage(launcher.alerts[6]
              + "  "
              + launcher.alerts[7]);
      launcher.ready = false;
      launcher.firebaseLoaded = true;
    }
  }
}
