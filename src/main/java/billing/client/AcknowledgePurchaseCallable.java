/*
 * Sends a purchase acknowledgement for one purchase token to the billing client's service on
 * whatever thread runs this callable. The request carries the app's package name, the token from
 * the acknowledge params and an extras bundle holding the library version string. A thrown
 * exception is reported through the client's listener as an acknowledge error. On both paths the
 * listener is cast to AndroidLauncher.AcknowledgeHandler and null-checked, and null is returned.
 */
package billing.client;

import android.os.Bundle;

import c.c.b.b.j.l.n4;

import com.sjrcode.AndroidLauncher;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AcknowledgePurchaseCallable implements Callable {
    public final BillingClientImpl client;
    public final AcknowledgeParams acknowledgeParams;
    public final AcknowledgeListener listener;

    public AcknowledgePurchaseCallable(BillingClientImpl client, AcknowledgeParams acknowledgeParams,
                                       AcknowledgeListener listener) {
        this.client = client;
        this.acknowledgeParams = acknowledgeParams;
        this.listener = listener;
    }

    @Override
    public Object call() {
        BillingClientImpl billingClientImpl = this.client;
        AcknowledgeParams acknowledgeParams = this.acknowledgeParams;
        AcknowledgeListener acknowledgeListener = this.listener;
        // Fails fast with a NullPointerException, outside the try below, if the callable was built
        // without a client.
        Objects.requireNonNull(billingClientImpl);
        Bundle bundle;
        try {
            n4 service = billingClientImpl.service;
            String packageName = billingClientImpl.context.getPackageName();
            String purchaseToken = acknowledgeParams.purchaseToken;
            String version = billingClientImpl.playBillingLibraryVersion;
            Bundle extraParams = new Bundle();
            extraParams.putString("playBillingLibraryVersion", version);
            // The literal 9 goes first, followed by package name, token and extras; the reply
            // bundle is read after the try.
            bundle = service.i4(9, packageName, purchaseToken, extraParams);
        } catch (Exception e3) {
            c.c.b.b.j.l.p.f("BillingClient", "Error acknowledge purchase!", e3);
            billingClientImpl.listener.reportFailure(b.e.a.d_2.y(28, 3, BillingResponses.ACKNOWLEDGE_ERROR));
            // A listener that is not an AndroidLauncher.AcknowledgeHandler throws
            // ClassCastException here, from inside the catch, so the call does not return
            // normally.
            Objects.requireNonNull((AndroidLauncher.AcknowledgeHandler) acknowledgeListener);
            return null;
        }
        BillingResponses.create(c.c.b.b.j.l.p.a(bundle, "BillingClient"), c.c.b.b.j.l.p.c(bundle, "BillingClient"));
        Objects.requireNonNull((AndroidLauncher.AcknowledgeHandler) acknowledgeListener);
        return null;
    }
}
