/*
 * Robolectric tests of the sign-in path. GamesAuthenticator fails a request built with false,
 * reporting status code 4, until a request built with true has succeeded. After that, the false
 * request succeeds too. SignInRetryContinuation makes a fresh attempt only after a status code 20
 * failure.
 */
package games.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import common.api.StatusException;
import games.internal.ActivityTracker;
import tasks.TaskHandle;
import tasks.TaskSource;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void anAnswerWithoutTokenFailsWithItsStatusUntilSignInIsAskedFor() {
        Application app = RuntimeEnvironment.getApplication();
        GamesAuthenticator authenticator = new GamesAuthenticator(app, ConnectApiFactory.create(app));

        TaskHandle silent = authenticator.authenticate(new SignInRequest(false), true);
        assertFalse(silent.succeeded());
        // The cast throws ClassCastException, failing the test, if the exception is of any type
        // other than StatusException.
        assertEquals(4, ((StatusException) silent.exception()).status.statusCode);

        TaskHandle explicit = authenticator.authenticate(new SignInRequest(true), false);
        assertTrue(explicit.succeeded());
        // The successful result must be a GameRunToken whose token is run-1.
        assertEquals("run-1", ((GameRunToken) explicit.result()).gameRunToken);
        // This call has the same arguments as the first call but now succeeds, because the
        // signed-in state from the explicit call persists in this authenticator.
        assertTrue(authenticator.authenticate(new SignInRequest(false), true).succeeded());
    }

    @Test
    public void retriesOnceWithANewAuthenticatorOnlyWhenTheCallWasSuspended() {
        Application app = RuntimeEnvironment.getApplication();
        AuthenticatorFactory factory = new AuthenticatorFactory(app, ActivityTracker.getInstance(app), new AuthenticatorSettings(app, ConnectApiFactory.create(app)));
        SignInRetryContinuation retry = new SignInRetryContinuation(factory, new SignInRequest(true), false);

        TaskSource suspended = new TaskSource();
        suspended.setException(new StatusException(new Status(20)));
        TaskHandle retried = (TaskHandle) retry.then(suspended.task);
        // A status code 20 failure makes then return a new task rather than its input, and that
        // new attempt succeeds.
        assertNotSame(suspended.task, retried);
        assertTrue(retried.succeeded());

        TaskSource refused = new TaskSource();
        refused.setException(new StatusException(new Status(4)));
        // For code 4 the continuation returns the very same failed task, so no second attempt is
        // made.
        assertSame(refused.task, retry.then(refused.task));
    }
}
