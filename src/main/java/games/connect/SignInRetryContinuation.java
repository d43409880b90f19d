/*
 * Continuation on a sign-in task that retries when the service connection was suspended. It keeps
 * the authenticator factory, the request and the silent flag from the first attempt. On failure
 * with status code 20 it builds a new GamesAuthenticator and returns that authenticator's sign-in
 * task. Otherwise it passes the original task through as its result.
 */
package games.connect;

import common.api.StatusException;
import tasks.Continuation;
import tasks.TaskHandle;

import java.util.Objects;

public final class SignInRetryContinuation implements Continuation {
    public final AuthenticatorFactory authenticator;
    public final SignInRequest request;
    public final boolean silent;

    @Override
    public final Object then(TaskHandle task) {
        AuthenticatorFactory authenticatorFactory = this.authenticator;
        SignInRequest signInRequest = this.request;
        boolean isSilent = this.silent;
        // The factory is checked before the task outcome is looked at, so a null factory fails
        // even when the first attempt succeeded.
        Objects.requireNonNull(authenticatorFactory);
        if (!task.succeeded()) {
            Exception exception = task.exception();
            // Status code 20: retry once with a freshly created authenticator
            if ((exception instanceof StatusException) && ((StatusException) exception).status.statusCode == 20) {
                PlayGamesLog.logDebug("GamesAuthenticator", "Service connection suspended during the first sign-in attempt. Trying again.");
                // The retry uses the same request and silent flag, and its task replaces the
                // failed one as this continuation's result.
                return ((GamesAuthenticator) authenticatorFactory.createAuthenticator()).authenticate(signInRequest, isSilent);
            }
        }
        // Returning the task itself keeps successful results and every other failure, including
        // other status codes, unchanged.
        return task;
    }

    public SignInRetryContinuation(AuthenticatorFactory authenticatorFactory, SignInRequest signInRequest, boolean isSilent) {
        this.authenticator = authenticatorFactory;
        this.request = signInRequest;
        this.silent = isSilent;
    }
}
