/*
 * Wraps one buy-intent request so it can run on an executor. The constructor captures the client,
 * API version, product id, product type and extras, and call forwards them with the client's
 * package name to the service, returning its reply unchanged.
 */
package billing.client;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class GetBuyIntentCallable implements Callable {
    public final BillingClientImpl client;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final BillingFlowParams flowParams;
    public final Bundle extraParams;

    /**
     * A RemoteException from the service propagates to whoever runs the callable rather than being
     * caught here.
     */
    @Override
    public final Object call() throws RemoteException {
        // The fifth argument is always null, and the flowParams field is not used here.
        return this.client.service.J1(this.apiVersion, this.client.context.getPackageName(),
                this.sku, this.type, null, this.extraParams);
    }

    public GetBuyIntentCallable(BillingClientImpl client, int apiVersion, String sku,
                                String type,
                                BillingFlowParams flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.flowParams = flowParams;
        this.extraParams = extraParams;
    }
}
