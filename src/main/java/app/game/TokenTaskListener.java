package app.game;

import c.c.b.b.e.l.k.i;
import c.c.b.b.m.d0;
import c.c.b.b.m.d_2;
import c.c.b.b.m.e0;
import c.c.b.b.m.h;
import c.c.b.b.m.j;
import c.c.b.b.m.u;
import com.google.firebase.auth.PlayGamesAuthCredential;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.sjrcode.AndroidLauncher;

import java.lang.ref.WeakReference;

/**
 * Passes the task's token to launcher.auth.signInWithCredential, and SignInFallbackListener handles that result.
 */
public final class TokenTaskListener implements d_2<String> {
  public final AndroidLauncher launcher;

  public TokenTaskListener(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public final void a(h<String> task) {
    if(task.n()) {
      String token = task.k();
      PlayGamesAuthCredential credentials = new PlayGamesAuthCredential(token);
      h<Object> signIn = launcher.auth.signInWithCredential(credentials);
      SignInFallbackListener fallback = new SignInFallbackListener(launcher);
      e0 signInTask = (e0) signIn;
      // Register the listener on the main thread and tie it to the activity's lifecycle.
      u listener = new u<>(j.a, fallback);
      signInTask.b.a(listener);
      i fragment = LifecycleCallback.c(launcher);
      // Reuses the activity's existing stop callback if one is registered, otherwise creates one.
      d0 stopCallback = fragment.c("TaskOnStopCallback", d0.class);
      if(stopCallback == null) {
        stopCallback = new d0(fragment);
      }
      synchronized (stopCallback.n) {
        // Held weakly so the callback list does not keep the listener alive.
        stopCallback.n.add(new WeakReference(listener));
      }
      signInTask.s();
    }
    else {
      // When task.n() is false, alerts 6 and 7 are shown, ready is cleared and firebaseLoaded is
      // set.
      launcher.addMessage(launcher.alerts[6]
              + "  "
              + launcher.alerts[7]);
      launcher.ready = false;
      launcher.firebaseLoaded = true;
    }
  }
}
