package app.game;

import android.os.Bundle;

import app.games.player.c_2;
import games.connect.AuthInitializer;
import games.connect.LeaderboardsClientImpl;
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
    AndroidLauncher l = launcher;
    // Both task.n() and the result's a flag must hold, otherwise the failure branch runs.
    if(task.n() && task.k().a) {
      AuthInitializer.checkInitialized();
      l.achievementsClient = new s0(c.c.b.b.j.j.n.a(AuthInitializer.getApplication()));
      AuthInitializer.checkInitialized();
      l.leaderboardsClient = new LeaderboardsClientImpl(c.c.b.b.j.j.n.a(AuthInitializer.getApplication()));
      l.ready = true;
      l.inForeground = true;
      l.consentResolved = true;
      Bundle params = new Bundle();
      l.analytics.a("login", params);
      // With an existing firebaseUser, data loads now. Otherwise a token is requested with the web
      // client id and handled by TokenTaskListener.
      if(l.firebaseUser != null) {
        l.readFirebaseData();
      }
      else {
        String clientId = l.getString(R.string.default_web_client_id1);
        c.c.b.b.j.j.n endpoint = ((v0) l.gamesClient).b;
        t0 request = new t0(clientId, false);
        endpoint.a.c(new c.c.b.b.j.j.l(request)).b(new TokenTaskListener(l));
      }
    }
    else {
      // firebaseLoaded is set here too, so it marks a finished attempt and not only loaded data.
      l.addMessage(l.alerts[6]
              + "  "
              + l.alerts[7]);
      l.ready = false;
      l.firebaseLoaded = true;
    }
  }
}
