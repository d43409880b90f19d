// Stand-in for Play Billing's ProductDetailsResponseListener (the app's handler implements it).
package billing.client;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList);
}
