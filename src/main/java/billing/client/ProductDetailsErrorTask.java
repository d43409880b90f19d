/*
 * Delivers a service-disconnected outcome for a product details query: it reports the failure
 * through the client's listener, then gives the caller's listener SERVICE_DISCONNECTED with an
 * empty, non-null product list.
 */
package billing.client;

import java.util.ArrayList;

public final class ProductDetailsErrorTask implements Runnable {
    public final BillingClientImpl client;
    public final ProductDetailsResponseListener listener;

    public ProductDetailsErrorTask(BillingClientImpl client, ProductDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.listener.reportFailure(b.e.a.d_2.y(24, 7, BillingResponses.SERVICE_DISCONNECTED));
        listener.onProductDetailsResponse(BillingResponses.SERVICE_DISCONNECTED, new ArrayList<>());
    }
}
