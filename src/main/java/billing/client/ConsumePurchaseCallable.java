package billing.client;

import android.os.RemoteException;

import java.util.concurrent.Callable;

/**
 * Consumes a purchase token using API version 3 and returns the raw reply from the service.
 */
public final class ConsumePurchaseCallable implements Callable {
    public final BillingClientImpl client;
    public final String sku;
    public final String token;

    @Override
    public final Object call() throws RemoteException {
        // This depends on client.service being non-null, which is cleared on disconnect.
        return this.client.service.F3(3, this.client.context.getPackageName(),
                this.sku, this.token, null);
    }

    public ConsumePurchaseCallable(BillingClientImpl client, String sku,
                                   String token) {
        this.client = client;
        this.sku = sku;
        this.token = token;
    }
}
