// Stand-in for Play Billing's BillingClientImpl: the client state its tasks read and set (bound
// service, probed feature levels, connection state, logger).
package billing.client;

import android.content.Context;

import c.c.b.b.j.l.n4;

public class BillingClientImpl {
    public final Context context;
    public final String playBillingLibraryVersion = "6.0.1";
    public final BillingLogger listener = new BillingLogger();
    public ConnectionStateListener stateListener;
    public n4 service;
    public int connectionState;
    public boolean subscriptionsSupported;
    public int inAppApiLevel;
    public boolean supportsLevel20, supportsLevel17, supportsLevel16, supportsLevel15, supportsLevel14,
            supportsLevel9, supportsLevel6;

    public BillingClientImpl(Context context) {
        this.context = context;
    }
}
