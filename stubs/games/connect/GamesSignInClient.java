// Stand-in for Play Games' GamesSignInClient: session = the call queue; isAuthenticated / signIn send a
// silent / explicit sign-in request through the authenticator (retried once on status 20) and
// answer an AuthenticationResult. Needs PlayGamesSdk.initialize first.
package games.connect;

import android.app.Application;

import app.games.player.AuthenticationResult;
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
                new AuthenticatorSettings(application, ConnectApiFactory.create(application)));
        SignInRequest request = new SignInRequest(!silent);
        TaskSource<AuthenticationResult> result = new TaskSource<>();
        ((GamesAuthenticator) factory.createAuthenticator()).authenticate(request, silent)
                .continueWithTask(new SignInRetryContinuation(factory, request, silent))
                .addOnCompleteListener(task -> result.setResult(new AuthenticationResult(task.succeeded())));
        return result.task;
    }
}
