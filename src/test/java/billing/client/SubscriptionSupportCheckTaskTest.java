/*
 * Checks how SubscriptionSupportCheckTask probes the billing service for supported API levels and
 * records them on a BillingClientImpl, and how BillingServiceConnection drives it on connect.
 * store builds an n4 whose r1 answers 0 for a level at or below the maximum for its type and 3
 * above it, so a test chooses exactly where support stops. Levels, flags, connection state and
 * setupResult are read straight from the client and the connection.
 */
package billing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import c.c.b.b.j.l.n4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionSupportCheckTaskTest {
    private final BillingClientImpl client = new BillingClientImpl(RuntimeEnvironment.getApplication());
    private final BillingServiceConnection connection = new BillingServiceConnection(client);

    // A store that supports "subs" from maxSubs down and "inapp" from maxInApp down (0: none).
    private static n4 store(int maxSubs, int maxInApp) {
        return new n4() {
            @Override
            public int r1(int apiVersion, String packageName, String type) {
                // Example: store(0, 17) answers 3 for any positive subs level and for inapp 18 to
                // 21, and 0 for inapp 17 and below.
                return apiVersion <= (type.equals("subs") ? maxSubs : maxInApp) ? 0 : 3;
            }
        };
    }

    @Test
    public void storeSupportingEveryLevelConnectsAtLevel21() {
        boolean[] told = new boolean[1];
        client.stateListener = flag -> told[0] = true;
        // A plain n4 is handed over as the bound service. The assertions show it accepts every
        // probed level, so the client settles on 21 and reports through stateListener.
        connection.onServiceConnected(null, new n4());

        assertTrue(client.subscriptionsSupported);
        assertEquals(21, client.inAppApiLevel);
        assertTrue(client.supportsLevel20 && client.supportsLevel6);
        assertEquals(2, client.connectionState);
        assertTrue(told[0]);
        assertSame(BillingResponses.OK, connection.setupResult);
    }

    @Test
    public void probesDownToTheHighestSupportedLevel() {
        client.service = store(0, 17);
        // call is invoked directly, so the probe has finished before the assertions run.
        new SubscriptionSupportCheckTask(connection).call();

        assertFalse(client.subscriptionsSupported);
        // Inapp support tops out at 17, so 21 and 20 are refused; the client records 17 with the
        // lower level flags still set.
        assertEquals(17, client.inAppApiLevel);
        assertFalse(client.supportsLevel20);
        assertTrue(client.supportsLevel17 && client.supportsLevel9);
        assertEquals(2, client.connectionState);
        assertEquals(0, connection.setupResult.responseCode);
    }

    @Test
    public void noSupportedInAppLevelDropsTheService() {
        // Subscriptions pass but no inapp level does, so the service is cleared, the state drops
        // to 0 and setup ends with INTERNAL_ERROR.
        client.service = store(21, 0);
        new SubscriptionSupportCheckTask(connection).call();

        assertTrue(client.subscriptionsSupported);
        assertEquals(0, client.connectionState);
        assertNull(client.service);
        assertSame(BillingResponses.INTERNAL_ERROR, connection.setupResult);
    }

    @Test
    public void missingServiceEndsInGenericError() {
        // With connectionState at 1 and no service assigned, the task resets the state to 0 and
        // reports code 6.
        client.connectionState = 1;
        new SubscriptionSupportCheckTask(connection).call();

        assertEquals(0, client.connectionState);
        assertEquals(6, connection.setupResult.responseCode);
    }
}
