package app.game;

import android.os.Bundle;

import app.games.player.c_2;
import games.connect.e1;
import games.connect.m0;
import games.connect.s0;
import games.connect.t0;
import games.connect.v0;
import c.c.b.b.m.d_2;
import c.c.b.b.m.h;

import com.sjrcode.AndroidLauncher;
import com.sjrcode.R;

public final class SignInResultListener implements d_2<c_2> {
  public final AndroidLauncher launcher;

  public SignInResultListener(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public final void a(h<c_2> task) {
    // Both task.n() and the result's a flag must hold, otherwise the failure branch runs.
    if(task.n() && task.k().a) {
      m0.b();
      launcher.achievementsClient = new s0(c.c.b.b.j.j.n.a(m0.a()));
      m0.b();
      launcher.leaderboardsClient = new e1(c.c.b.b.j.j.n.a(m0.a()));
      launcher.ready = true;
      launcher.inForeground = true;
      launcher.consentResolved = true;
      Bundle params = new Bundle();
      launcher.analytics.logEvent("login", params);
      // With an existing firebaseUser, data loads now. Otherwise a token is requested with the web
      // client id and handled by TokenTaskListener.
      if(launcher.firebaseUser != null) {
        launcher.readFirebaseData();
      }
      else {
        String clientId = launcher.getString(R.string.default_web_client_id1);
        c.c.b.b.j.j.n endpoint = ((v0) launcher.gamesClient).b;
        t0 request = new t0(clientId, false);
        endpoint.a.c(new c.c.b.b.j.j.l(request)).b(new TokenTaskListener(launcher));
      }
    }
    else {
      // firebaseLoaded is set here too, so it marks a finished attempt and not only loaded data.
      launcher.addMessage(launcher.alerts[6]
              + "  "
              + launcher.alerts[7]);
      launcher.ready = false;
      launcher.firebaseLoaded = true;
    }
  }
}
