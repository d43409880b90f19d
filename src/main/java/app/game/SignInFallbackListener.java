package app.game;

import c.c.b.b.m.d_2;
import c.c.b.b.m.h;

import com.sjrcode.AndroidLauncher;

public class SignInFallbackListener implements d_2<Object> {
  public final AndroidLauncher launcher;

  public SignInFallbackListener(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public void a(h<Object> task) {
    if(task.n()) {
      // auth.currentUser is stored as firebaseUser before readFirebaseData runs.
      launcher.firebaseUser = launcher.auth.currentUser;
      launcher.readFirebaseData();
    }
    else {
      // Same failure handling as the other sign-in listeners.
      launcher.addMessage(launcher.alerts[6]
              + "  "
              + launcher.alerts[7]);
      launcher.ready = false;
      launcher.firebaseLoaded = true;
    }
  }
}
