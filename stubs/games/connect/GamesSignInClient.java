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
import tasks.TaskHandle;
import tasks.TaskSource;

public final class GamesSignInClient {
    public final ConnectSession session;

    public GamesSignInClient(ConnectSession session) {
        this.session = session;
    }

    public TaskHandle<AuthenticationResult> isAuthenticated() {
        return authenticate(true);
    }

    public TaskHandle<AuthenticationResult> signIn() {
        return authenticate(false);
    }

    private TaskHandle<AuthenticationResult> authenticate(boolean silent) {
        Application application = PlayGamesSdk.getApplication();
        PlayGamesSdk sdk = (PlayGamesSdk) PlayGamesSdk.instance.get();
        AuthenticatorFactory factory = new AuthenticatorFactory(application, sdk.activityTracker,
                new s(application, t.a(application)));
        s1 request = new s1(!silent);
        TaskSource<AuthenticationResult> result = new TaskSource<>();
        ((q1) factory.createAuthenticator()).d(request, silent)
                .continueWithTask(new SignInRetryContinuation(factory, request, silent))
                .addOnCompleteListener(task -> result.setResult(new AuthenticationResult(task.succeeded())));
        return result.task;
    }
}
