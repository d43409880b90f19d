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
import c.c.b.b.m.h;
import c.c.b.b.m.i;
import common.api.StatusException;
import games.internal.ActivityTracker;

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

        h silent = authenticator.d(new s1(false), true);
        assertFalse(silent.n());
        assertEquals(4, ((StatusException) silent.j()).status.statusCode);

        h explicit = authenticator.d(new s1(true), false);
        assertTrue(explicit.n());
        assertEquals("run-1", ((GameRunToken) explicit.k()).gameRunToken);
        assertTrue(authenticator.d(new s1(false), true).n());
    }

    @Test
    public void retriesOnceWithANewAuthenticatorOnlyWhenTheCallWasSuspended() {
        Application app = RuntimeEnvironment.getApplication();
        AuthenticatorFactory factory = new AuthenticatorFactory(app, ActivityTracker.getInstance(app), new s(app, t.a(app)));
        SignInRetryContinuation retry = new SignInRetryContinuation(factory, new s1(true), false);

        i suspended = new i();
        suspended.a(new StatusException(new Status(20)));
        h retried = (h) retry.a(suspended.a);
        assertNotSame(suspended.a, retried);
        assertTrue(retried.n());

        i refused = new i();
        refused.a(new StatusException(new Status(4)));
        assertSame(refused.a, retry.a(refused.a));
    }
}
