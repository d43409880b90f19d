package billing.client;

import com.sjrcode.AndroidLauncher;

import java.util.ArrayList;

/**
 * Used when a product-details query cannot run because the service is disconnected.
 */
public final class ProductDetailsErrorTask implements Runnable {
    public final BillingClientImpl client;
    public final ProductDetailsListener listener;

    public ProductDetailsErrorTask(BillingClientImpl client, ProductDetailsListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        BillingClientImpl billingClientImpl = this.client;
        ProductDetailsListener productDetailsListener = this.listener;
        BillingResultListener billingResultListener = billingClientImpl.listener;
        BillingResult billingResult = BillingResponses.SERVICE_DISCONNECTED;
        // The failure is reported before the handler is called, and the handler receives an empty
        // product list along with the disconnected result.
        billingResultListener.reportFailure(b.e.a.d_2.y(24, 7, billingResult));
        ArrayList<ProductDetails> arrayList = new ArrayList<>();
        ((AndroidLauncher.ProductDetailsHandler) productDetailsListener).onProductDetailsResponse(billingResult, arrayList);
    }
}
