/*
 * Handles the result of the credential sign-in that TokenTaskListener starts. On success it
 * records the signed-in user and loads data; on failure it shows two joined alerts and marks
 * loading finished without setting ready.
 */
package app.game;

import tasks.CompletionListener;
import tasks.TaskHandle;

import com.sjrcode.AndroidLauncher;

public class SignInFallbackListener implements CompletionListener<Object> {
  public final AndroidLauncher launcher;

  public SignInFallbackListener(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public void onComplete(TaskHandle<Object> task) {
    if(task.succeeded()) {
      // auth.currentUser is stored as firebaseUser before readFirebaseData runs.
      launcher.firebaseUser = launcher.auth.currentUser;
      launcher.readFirebaseData();
    }
    else {
      launcher.addMessage(launcher.alerts[6]
              + "  "
              + launcher.alerts[7]);
      launcher.ready = false;
      launcher.firebaseLoaded = true;
    }
  }
}
