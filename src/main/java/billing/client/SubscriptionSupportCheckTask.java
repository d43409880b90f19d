/*
 * Probes the connected billing service for the highest supported API level, first for
 * subscriptions and then for in-app products, and records the results on the billing client. Each
 * probe counts down from 21 to 3 and stops at the first reply of 0. The last in-app reply decides
 * whether the client becomes connected (state 2, with the state listener told) or is reset (state
 * 0, service cleared). An exception also resets the client; the outcome is then reported to the
 * client's listener and to the connection's onResult.
 */
package billing.client;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SubscriptionSupportCheckTask implements Callable {

    public final BillingServiceConnection connection;

    public SubscriptionSupportCheckTask(BillingServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public final Object call() {
        int inAppLevel;
        String accountName = null;
        int failureReason;
        synchronized (connection.lock) {
        }

        Bundle bundle = null;
        if (!TextUtils.isEmpty(accountName)) {
            bundle = new Bundle();
            bundle.putString("accountName", accountName);
        }
        // Starts at a nonzero value so an exception before any probe answers still ends on the
        // failure path below.
        int reply = 3;
        try {
            String packageName = connection.billingClient.context.getPackageName();
            inAppLevel = 21;
            int subsLevel = 21;
            reply = 3;
            while (true) {
                // Example: if the service answers 0 for level 17 but not for 18 to 21, the probes
                // for 21 through 18 fail and 17 stops the loop; when every level down to 3 fails,
                // subsLevel becomes 0.
                if (subsLevel < 3) {
                    subsLevel = 0;
                    break;
                }
                if (bundle == null) {
                    reply = connection.billingClient.service.r1(subsLevel, packageName,
                            "subs");
                } else {
                    reply = connection.billingClient.service.o3(subsLevel, packageName,
                            "subs", bundle);
                }
                if (reply == 0) {
                    c.c.b.b.j.l.p.d("BillingClient", "highestLevelSupportedForSubs: " + subsLevel);
                    break;
                }
                subsLevel--;
            }
            Objects.requireNonNull(connection.billingClient);
            // Subscriptions count as supported for any level of 3 or more; the failureReason
            // chosen here is only used if the outcome later turns out to be a failure.
            connection.billingClient.subscriptionsSupported = subsLevel >= 3;
            if (subsLevel >= 3) {
                failureReason = 1;
            } else {
                c.c.b.b.j.l.p.d("BillingClient",
                        "In-app billing API does not support subscription on this device.");
                failureReason = 9;
            }
            while (true) {
                // If no in-app level answers 0, inAppApiLevel is not written and keeps the value
                // it had before this probe.
                if (inAppLevel < 3) {
                    break;
                }
                if (bundle == null) {
                    reply = connection.billingClient.service.r1(inAppLevel, packageName,
                            "inapp");
                } else {
                    reply = connection.billingClient.service.o3(inAppLevel, packageName,
                            "inapp", bundle);
                }
                if (reply == 0) {
                    connection.billingClient.inAppApiLevel = inAppLevel;
                    c.c.b.b.j.l.p.d("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
                    break;
                }
                inAppLevel--;
            }
            int highestInAppLevel = connection.billingClient.inAppApiLevel;
            // Each flag is a threshold on the same level; a level of 17, for example, sets the
            // flags for 17, 16, 15, 14, 9 and 6 and clears the one for 20.
            connection.billingClient.supportsLevel20 = highestInAppLevel >= 20;
            connection.billingClient.supportsLevel17 = highestInAppLevel >= 17;
            connection.billingClient.supportsLevel16 = highestInAppLevel >= 16;
            connection.billingClient.supportsLevel15 = highestInAppLevel >= 15;
            connection.billingClient.supportsLevel14 = highestInAppLevel >= 14;
            connection.billingClient.supportsLevel9 = highestInAppLevel >= 9;
            connection.billingClient.supportsLevel6 = highestInAppLevel >= 6;
            // A level below 3 overrides the subscription-based failure reason.
            if (highestInAppLevel < 3) {
                c.c.b.b.j.l.p.e("BillingClient",
                        "In-app billing API version 3 is not supported on this device.");
                failureReason = 36;
            }
            // reply now holds the last in-app probe reply, so a successful subscription probe alone
            // does not mark the client connected.
            if (reply == 0) {
                connection.billingClient.connectionState = 2;
                if (connection.billingClient.stateListener != null) {
                    ConnectionStateListener connectionStateListener =
                            connection.billingClient.stateListener;
                    connection.billingClient.context.getPackageName();
                    connectionStateListener.onConnected(false);
                }
            } else {
                connection.billingClient.connectionState = 0;
                connection.billingClient.service = null;
            }
        } catch (Exception e) {
            // An exception mid-probe resets the client like a failed probe, with its own failure
            // reason; reply keeps whatever value it last held.
            c.c.b.b.j.l.p.f("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
            connection.billingClient.connectionState = 0;
            connection.billingClient.service = null;
            failureReason = 42;
        }
        // Success is reported with OK only when reply is 0; otherwise the failure reason collected
        // above goes to the client's listener and the connection gets INTERNAL_ERROR.
        if (reply == 0) {
            connection.billingClient.listener.reportSuccess(b.e.a.d_2.z(6));
            connection.onResult(BillingResponses.OK);
        } else {
            connection.billingClient.listener.reportFailure(b.e.a.d_2.y(failureReason, 6, BillingResponses.INTERNAL_ERROR));
            connection.onResult(BillingResponses.INTERNAL_ERROR);
        }
        return null;
    }
}
