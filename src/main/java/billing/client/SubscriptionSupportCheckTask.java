package billing.client;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Runs after binding to probe the highest supported API levels for "subs" and "inapp", record them
 * on the client, and report the connection outcome.
 */
public final class SubscriptionSupportCheckTask implements Callable {

    public final BillingServiceConnection service;

    public SubscriptionSupportCheckTask(BillingServiceConnection service) {
        this.service = service;
    }

    @Override
    public final Object call() {
        int i;
        String str = null;
        int i2;
        BillingServiceConnection billingServiceConnection = this.service;
        // The lock is taken and released right away, and the account name stays null, so the plain
        // r1 call is always used.
        synchronized (billingServiceConnection.lock) {
        }

        Bundle bundle = null;
        if (!TextUtils.isEmpty(str)) {
            bundle = new Bundle();
            bundle.putString("accountName", str);
        }
        int i4 = 3;
        try {
            String packageName = billingServiceConnection.billingClient.context.getPackageName();
            i = 21;
            int i3 = 21;
            i4 = 3;
            // Levels are tried from 21 down to 3 and the loop stops at the first reply of 0. If
            // none succeed the level becomes 0 and subscriptions are marked unsupported.
            while (true) {
                if (i3 < 3) {
                    i3 = 0;
                    break;
                }
                if (bundle == null) {
                    i4 = billingServiceConnection.billingClient.service.r1(i3, packageName,
                            "subs");
                } else {
                    i4 = billingServiceConnection.billingClient.service.o3(i3, packageName,
                            "subs", bundle);
                }
                if (i4 == 0) {
                    c.c.b.b.j.l.p.d("BillingClient", "highestLevelSupportedForSubs: " + i3);
                    break;
                }
                i3--;
            }
            Objects.requireNonNull(billingServiceConnection.billingClient);
            BillingClientImpl billingClientImpl =
                    billingServiceConnection.billingClient;
            boolean z = true;
            // Failing to support subscriptions only sets failure code 9 and does not stop the
            // in-app probe.
            billingClientImpl.subscriptionsSupported = i3 >= 3;
            if (i3 >= 3) {
                i2 = 1;
            } else {
                c.c.b.b.j.l.p.d("BillingClient",
                        "In-app billing API does not support subscription on this device.");
                i2 = 9;
            }
            // Probing starts again at 21. If every level fails, inAppApiLevel keeps its previous
            // value.
            while (true) {
                if (i < 3) {
                    break;
                }
                if (bundle == null) {
                    i4 = billingServiceConnection.billingClient.service.r1(i, packageName,
                            "inapp");
                } else {
                    i4 = billingServiceConnection.billingClient.service.o3(i, packageName,
                            "inapp", bundle);
                }
                if (i4 == 0) {
                    billingServiceConnection.billingClient.inAppApiLevel = i;
                    c.c.b.b.j.l.p.d("BillingClient", "mHighestLevelSupportedForInApp: " + i);
                    break;
                }
                i--;
            }
            BillingClientImpl billingClientImpl2 =
                    billingServiceConnection.billingClient;
            int i5 = billingClientImpl2.inAppApiLevel;
            // The feature flags come from inAppApiLevel; for example, level 17 sets the flags for
            // 17 and below and clears supportsLevel20.
            billingClientImpl2.supportsLevel20 = i5 >= 20;
            billingClientImpl2.supportsLevel17 = i5 >= 17;
            billingClientImpl2.supportsLevel16 = i5 >= 16;
            billingClientImpl2.supportsLevel15 = i5 >= 15;
            billingClientImpl2.supportsLevel14 = i5 >= 14;
            billingClientImpl2.supportsLevel9 = i5 >= 9;
            if (i5 < 6) {
                z = false;
            }
            billingClientImpl2.supportsLevel6 = z;
            if (i5 < 3) {
                c.c.b.b.j.l.p.e("BillingClient",
                        "In-app billing API version 3 is not supported on this device.");
                i2 = 36;
            }
            // i4 now holds the last in-app probe reply, so a successful subscription probe alone
            // does not mark the client connected.
            if (i4 == 0) {
                billingServiceConnection.billingClient.connectionState = 2;
                if (billingServiceConnection.billingClient.stateListener != null) {
                    ConnectionStateListener connectionStateListener =
                            billingServiceConnection.billingClient.stateListener;
                    billingServiceConnection.billingClient.context.getPackageName();
                    connectionStateListener.onConnected(false);
                }
            } else {
                billingServiceConnection.billingClient.connectionState = 0;
                // The service is dropped so later calls fail and do not use a binding that cannot
                // bill.
                billingServiceConnection.billingClient.service = null;
            }
        } catch (Exception e2) {
            c.c.b.b.j.l.p.f("BillingClient", "Exception while checking if billing is supported; try to reconnect", e2);
            billingServiceConnection.billingClient.connectionState = 0;
            billingServiceConnection.billingClient.service = null;
            i2 = 42;
        }
        BillingClientImpl billingClientImpl3 =
                billingServiceConnection.billingClient;
        if (i4 == 0) {
            // onResult is called once on every path, including after an exception.
            billingClientImpl3.listener.reportSuccess(b.e.a.d_2.z(6));
            BillingResult billingResult = BillingResponses.OK;
            billingServiceConnection.onResult(billingResult);
        } else {
            BillingResultListener billingResultListener = billingClientImpl3.listener;
            BillingResult billingResult2 = BillingResponses.GENERIC_ERROR;
            billingResultListener.reportFailure(b.e.a.d_2.y(i2, 6, billingResult2));
            BillingResult billingResult = billingResult2;
            billingServiceConnection.onResult(billingResult);
        }
        return null;
    }
}
