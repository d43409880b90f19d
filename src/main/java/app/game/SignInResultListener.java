/*
 * Handles the Play Games authentication result. On success it builds the achievements and
 * leaderboards clients, sets ready, inForeground and consentResolved, and logs a login event. If a
 * Firebase user is already stored, data is read at once; otherwise a ServerSideAccessCall built
 * from the web client id is queued, and TokenTaskListener takes its string result. On failure it
 * shows alerts 6 and 7 joined by two spaces, clears ready and sets firebaseLoaded.
 */
package app.game;

import android.os.Bundle;

import app.games.player.AuthenticationResult;
import games.connect.PlayGamesSdk;
import games.connect.LeaderboardsClientImpl;
import games.connect.AchievementsClient;
import games.connect.ConnectSession;
import games.connect.GamesSignInClient;
import games.connect.PendingCall;
import games.connect.ServerSideAccessCall;
import tasks.CompletionListener;
import tasks.TaskHandle;

import com.sjrcode.AndroidLauncher;
import com.sjrcode.R;

public final class SignInResultListener implements CompletionListener<AuthenticationResult> {
  public final AndroidLauncher launcher;

  public SignInResultListener(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public final void onComplete(TaskHandle<AuthenticationResult> task) {
    // Both task.succeeded() and the result's a flag must hold, otherwise the failure branch runs.
    if(task.succeeded() && task.result().authenticated) {
      PlayGamesSdk.checkInitialized();
      launcher.achievementsClient = new AchievementsClient(ConnectSession.forApplication(PlayGamesSdk.getApplication()));
      PlayGamesSdk.checkInitialized();
      launcher.leaderboardsClient = new LeaderboardsClientImpl(ConnectSession.forApplication(PlayGamesSdk.getApplication()));
      launcher.ready = true;
      launcher.inForeground = true;
      launcher.consentResolved = true;
      Bundle params = new Bundle();
      launcher.analytics.logEvent("login", params);
      if(launcher.firebaseUser != null) {
        launcher.readFirebaseData();
      }
      else {
        String clientId = launcher.getString(R.string.default_web_client_id1);
        ConnectSession endpoint = ((GamesSignInClient) launcher.gamesClient).session;
        ServerSideAccessCall request = new ServerSideAccessCall(clientId, false);
        // The request is wrapped in a PendingCall and queued on the sign-in client's session
        // manager. The returned task is the one whose String result TokenTaskListener turns into a
        // credential.
        endpoint.manager.enqueue(new PendingCall(request)).addOnCompleteListener(new TokenTaskListener(launcher));
      }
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
