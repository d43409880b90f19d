/*
 * Robolectric tests check that running an AdLoadNotifier hands the coordinator's supplied ad, plus
 * a wrapper holding the application context, to the owner's listener. They also check that no call
 * is made while the listener is null, and that a RemoteException from the listener is logged under
 * the Ads tag rather than thrown.
 */
package ads.internal.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.RemoteException;

import ads.internal.client.LoadedAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdLoadNotifierTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LoadedAd ad = new LoadedAd("unit");
    private final AdLoadOwner owner = new AdLoadOwner();
    /**
     * The supplier returns the same ad object on every call, so the assertSame checks can compare
     * identity.
     */
    private final AdLoadNotifier notifier = new AdLoadNotifier(new AdLoadCoordinator(owner, () -> ad, context));

    @Test
    public void reportsTheLoadedAdWithTheContextOnlyWhileAListenerIsSet() {
        List<Object> received = new ArrayList<>();
        owner.listener = (loaded, wrapped) -> {
            received.add(loaded);
            received.add(wrapped.value);
        };
        notifier.run();
        assertEquals(2, received.size());
        assertSame(ad, received.get(0));
        assertSame(context, received.get(1));

        // With the listener cleared, received must stay at two entries; a second delivery would
        // make it four.
        owner.listener = null;
        notifier.run();
        assertEquals(2, received.size());
    }

    @Test
    public void logsARemoteExceptionInsteadOfThrowing() {
        RemoteException failure = new RemoteException("gone");
        owner.listener = (loaded, wrapped) -> {
            throw failure;
        };
        notifier.run();
        // Comparing the throwable by identity shows the exception the listener threw is the one
        // logged.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log ->
                log.msg.equals("RemoteException when notifyAdLoad is called") && log.throwable == failure));
    }
}
