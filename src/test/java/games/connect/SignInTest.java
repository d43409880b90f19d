package games.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import c.c.b.b.j.j.q1;
import c.c.b.b.j.j.s;
import c.c.b.b.j.j.s1;
import c.c.b.b.j.j.t;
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
        q1 authenticator = new q1(app, t.a(app));

        TaskHandle silent = authenticator.d(new s1(false), true);
        assertFalse(silent.succeeded());
        assertEquals(4, ((StatusException) silent.exception()).status.statusCode);

        TaskHandle explicit = authenticator.d(new s1(true), false);
        assertTrue(explicit.succeeded());
        assertEquals("run-1", ((GameRunToken) explicit.result()).gameRunToken);
        assertTrue(authenticator.d(new s1(false), true).succeeded());
    }

    @Test
    public void retriesOnceWithANewAuthenticatorOnlyWhenTheCallWasSuspended() {
        Application app = RuntimeEnvironment.getApplication();
        AuthenticatorFactory factory = new AuthenticatorFactory(app, ActivityTracker.getInstance(app), new s(app, t.a(app)));
        SignInRetryContinuation retry = new SignInRetryContinuation(factory, new s1(true), false);

        TaskSource suspended = new TaskSource();
        suspended.setException(new StatusException(new Status(20)));
        TaskHandle retried = (TaskHandle) retry.then(suspended.task);
        assertNotSame(suspended.task, retried);
        assertTrue(retried.succeeded());

        TaskSource refused = new TaskSource();
        refused.setException(new StatusException(new Status(4)));
        assertSame(refused.task, retry.then(refused.task));
    }
}
