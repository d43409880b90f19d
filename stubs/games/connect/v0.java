// Stand-in for Play Games' GamesSignInClient: b = the call queue; isAuthenticated / signIn send a
// silent / explicit sign-in request through the authenticator (retried once on status 20) and
// answer an AuthenticationResult. Needs AuthInitializer.initialize first.
package games.connect;

import android.app.Application;

import app.games.player.c_2;
import c.c.b.b.j.j.n;
import c.c.b.b.j.j.q1;
import c.c.b.b.j.j.s;
import c.c.b.b.j.j.s1;
import c.c.b.b.j.j.t;

public final class v0 {
    public final n b;

    public v0(n session) {
        this.b = session;
    }

    public c.c.b.b.m.h<c_2> isAuthenticated() {
        return authenticate(true);
    }

    public c.c.b.b.m.h<c_2> signIn() {
        return authenticate(false);
    }

    private c.c.b.b.m.h<c_2> authenticate(boolean silent) {
        Application application = AuthInitializer.getApplication();
        AuthInitializer sdk = (AuthInitializer) AuthInitializer.instance.get();
        AuthenticatorFactory factory = new AuthenticatorFactory(application, sdk.activityTracker,
                new s(application, t.a(application)));
        s1 request = new s1(!silent);
        c.c.b.b.m.i<c_2> result = new c.c.b.b.m.i<>();
        ((q1) factory.createAuthenticator()).d(request, silent)
                .continueWithTask(new SignInRetryContinuation(factory, request, silent))
                .b(task -> result.b(new c_2(task.n())));
        return result.a;
    }
}
