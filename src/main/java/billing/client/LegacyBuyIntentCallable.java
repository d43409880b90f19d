package billing.client;

import android.os.RemoteException;

import java.util.concurrent.Callable;

/**
 * Asks the service for a buy intent using API version 3 and returns the raw reply from the service.
 */
public final class LegacyBuyIntentCallable implements Callable {
    public final BillingClientImpl client;
    public final String sku;
    public final String type;

    /**
     * The first argument is always 3 and the last always null; only sku, type and this app's
     * package name reach the service.
     */
    @Override
    public final Object call() throws RemoteException {
        // This depends on client.service being non-null, which is cleared on disconnect.
        return this.client.service.F3(3, this.client.context.getPackageName(),
                this.sku, this.type, null);
    }

    public LegacyBuyIntentCallable(BillingClientImpl client, String sku,
                                   String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }
}
