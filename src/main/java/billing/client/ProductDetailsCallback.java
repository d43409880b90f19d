package billing.client;

/**
 * Called with the parsed product selection.
 */
public interface ProductDetailsCallback {

    public void onProductDetails(ProductSelection productSelection);
}
