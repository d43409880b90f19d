// Stand-in for Play Games' GamesSignInClient: session = the call queue; isAuthenticated / signIn send a
// silent / explicit sign-in request through the authenticator (retried once on status 20) and
// answer an AuthenticationResult. Needs PlayGamesSdk.initialize first.
package games.connect;

import android.app.Application;

import app.games.player.AuthenticationResult;
import c.c.b.b.j.j.q1;
import c.c.b.b.j.j.s;
import c.c.b.b.j.j.s1;
import c.c.b.b.j.j.t;

public final class GamesSignInClient {
    public final ConnectSession session;

    public GamesSignInClient(ConnectSession session) {
        this.session = session;
    }

    public c.c.b.b.m.h<AuthenticationResult> isAuthenticated() {
        return authenticate(true);
    }

    public c.c.b.b.m.h<AuthenticationResult> signIn() {
        return authenticate(false);
    }

    private c.c.b.b.m.h<AuthenticationResult> authenticate(boolean silent) {
        Application application = PlayGamesSdk.getApplication();
        PlayGamesSdk sdk = (PlayGamesSdk) PlayGamesSdk.instance.get();
        AuthenticatorFactory factory = new AuthenticatorFactory(application, sdk.activityTracker,
                new s(application, t.a(application)));
        s1 request = new s1(!silent);
        c.c.b.b.m.i<AuthenticationResult> result = new c.c.b.b.m.i<>();
        ((q1) factory.createAuthenticator()).d(request, silent)
                .continueWithTask(new SignInRetryContinuation(factory, request, silent))
                .b(task -> result.b(new AuthenticationResult(task.n())));
        return result.a;
    }
}
