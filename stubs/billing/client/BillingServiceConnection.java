// Stand-in for Play Billing's service connection: takes the store's billing service when it is
// bound, runs the feature check, and keeps the set-up result it reports.
package billing.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import c.c.b.b.j.l.n4;

public class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public final BillingClientImpl billingClient;
    public BillingResult setupResult;

    public BillingServiceConnection(BillingClientImpl billingClient) {
        this.billingClient = billingClient;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The store's binder is the in-process billing service stand-in itself.
        billingClient.service = (n4) binder;
        new SubscriptionSupportCheckTask(this).call();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        new ServiceDisconnectedTask(this).run();
    }

    public void onResult(BillingResult result) {
        setupResult = result;
    }
}
