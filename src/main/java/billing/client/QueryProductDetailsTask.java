/*
 * Queries product details from the billing service in batches and hands the caller's listener one
 * combined result. Every batch sends product ids, the library version and extras together with the
 * product type of the first product, so the whole list is queried as that one type. Parsed
 * ProductDetails from each successful batch accumulate in one list. The first failing batch stops
 * the loop, records a response code and message, and reports the failure through the client's
 * listener. The listener is called at the end with whatever was collected, even when a later batch
 * failed.
 */
package billing.client;

import android.os.Bundle;
import android.text.TextUtils;

import c.c.b.b.j.a.ww3;
import c.c.b.b.j.l.n4;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class QueryProductDetailsTask implements Callable {
    public final BillingClientImpl client;
    public final QueryProductDetailsParams params;
    public final ProductDetailsResponseListener listener;

    public QueryProductDetailsTask(BillingClientImpl client, QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        Objects.requireNonNull(client);
        ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
        // Requires a non-empty product list: get(0) on an empty list throws before any request,
        // and this type is used for every batch even if later products differ.
        String productType = ((QueryProductDetailsParams.Product) params.productList.get(0)).productType;
        List productList = params.productList;
        int size = productList.size();
        int responseCode;
        String debugMessage;
        int i = 0;
        // Products are queried in batches of at most 20
        queryLoop:
        while (true) {
            // Reached only after every batch was read without error, so the result is code 0 with
            // an empty message.
            if (i >= size) {
                debugMessage = "";
                responseCode = 0;
                break;
            }
            // Example with 45 products: batches cover indexes 0–19, 20–39 and 40–44, since end is
            // clipped to size; i advances to next only after a batch's details list is read.
            int next = i + 20;
            int end = Math.min(next, size);
            ArrayList batch = new ArrayList<>(productList.subList(i, end));
            ArrayList<String> productIds = new ArrayList<>();
            int batchSize = batch.size();
            for (int j = 0; j < batchSize; j++) {
                productIds.add(((QueryProductDetailsParams.Product) batch.get(j)).productId);
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ITEM_ID_LIST", productIds);
            bundle.putString("playBillingLibraryVersion", client.playBillingLibraryVersion);
            // Any exception from building the extras or from the service call lands in the catch
            // below and ends the query with code 6.
            try {
                n4 service = client.service;
                // Uses API level 20 when the connection probe found level 20 or higher supported,
                // otherwise 17.
                int apiVersion = client.supportsLevel20 ? 20 : 17;
                String packageName = client.context.getPackageName();
                if (TextUtils.isEmpty(null)) {
                    client.context.getPackageName();
                }
                Bundle extraParams = new Bundle();
                extraParams.putString("playBillingLibraryVersion", client.playBillingLibraryVersion);
                extraParams.putBoolean("enablePendingPurchases", true);
                extraParams.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                ArrayList<String> offerTokens = new ArrayList<>();
                ArrayList<String> serializedDocIds = new ArrayList<>();
                boolean firstParty = false;
                boolean hasOfferToken = false;
                for (int j = 0; j < batchSize; j++) {
                    QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) batch.get(j);
                    offerTokens.add(null);
                    hasOfferToken |= !TextUtils.isEmpty(null);
                    if (product.productType.equals("first_party")) {
                        ww3.checkNotNull(null,
                                "Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
                        serializedDocIds.add(null);
                        firstParty = true;
                    }
                }
                if (hasOfferToken) {
                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                }
                if (!serializedDocIds.isEmpty()) {
                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                }
                if (firstParty && !TextUtils.isEmpty(null)) {
                    extraParams.putString("accountName", null);
                }
                // Passes the API level, package name, the first product's type, the id list and
                // the extras; the reply replaces the request bundle held in the same variable.
                bundle = service.d1(apiVersion, packageName, productType, bundle, extraParams);
            } catch (Exception e) {
                c.c.b.b.j.l.p.f("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                client.listener.reportFailure(b.e.a.d_2.y(43, 7, BillingResponses.INTERNAL_ERROR));
                responseCode = 6;
                debugMessage = "An internal error occurred.";
                break;
            }
            // A null reply ends the query with code 4 and keeps products from earlier batches.
            if (bundle == null) {
                c.c.b.b.j.l.p.e("BillingClient", "queryProductDetailsAsync got empty product details response.");
                client.listener.reportFailure(b.e.a.d_2.y(44, 7, BillingResponses.ITEM_UNAVAILABLE));
                responseCode = 4;
                debugMessage = "Item is unavailable for purchase.";
                break;
            } else if (bundle.containsKey("DETAILS_LIST")) {
                ArrayList<String> detailsList = bundle.getStringArrayList("DETAILS_LIST");
                // A DETAILS_LIST key whose value is null is treated the same as a null reply.
                if (detailsList == null) {
                    c.c.b.b.j.l.p.e("BillingClient", "queryProductDetailsAsync got null response list");
                    client.listener.reportFailure(b.e.a.d_2.y(46, 7, BillingResponses.ITEM_UNAVAILABLE));
                    responseCode = 4;
                    debugMessage = "Item is unavailable for purchase.";
                    break;
                } else {
                    for (int j = 0; j < detailsList.size(); j++) {
                        String json = detailsList.get(j);
                        ProductDetails productDetails;
                        // A JSONException on any entry stops all batches through the labeled
                        // break, since a plain break would only leave this for loop; entries
                        // parsed before it stay in the list.
                        try {
                            productDetails = new ProductDetails(json);
                        } catch (JSONException e) {
                            c.c.b.b.j.l.p.f("BillingClient", "Got a JSON exception trying to decode ProductDetails. \n Exception: ", e);
                            debugMessage = "Error trying to decode SkuDetails.";
                            responseCode = 6;
                            client.listener.reportFailure(b.e.a.d_2.y(47, 7, BillingResponses.create(responseCode, debugMessage)));
                            break queryLoop;
                        }
                        c.c.b.b.j.l.p.d("BillingClient", "Got product details: ".concat(productDetails.toString()));
                        productDetailsList.add(productDetails);
                    }
                    // Only a fully parsed batch moves on to the next 20 products.
                    i = next;
                }
            } else {
                // Without DETAILS_LIST, responseCode and debugMessage are taken from p.a and p.c
                // on the reply; a nonzero code ends the query with that code.
                responseCode = c.c.b.b.j.l.p.a(bundle, "BillingClient");
                debugMessage = c.c.b.b.j.l.p.c(bundle, "BillingClient");
                if (responseCode != 0) {
                    c.c.b.b.j.l.p.e("BillingClient", "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + responseCode);
                    client.listener.reportFailure(b.e.a.d_2.y(23, 7, BillingResponses.create(responseCode, debugMessage)));
                    break;
                } else {
                    c.c.b.b.j.l.p.e("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                    // A zero code with no details list still counts as failure: it becomes code 6,
                    // keeping the reply's debug message.
                    responseCode = 6;
                    client.listener.reportFailure(b.e.a.d_2.y(45, 7, BillingResponses.create(responseCode, debugMessage)));
                    break;
                }
            }
        }
        // Combines whichever code and message the loop ended with; productDetailsList may be
        // partly filled when the code is not 0.
        BillingResult billingResult = BillingResponses.create(responseCode, debugMessage);
        listener.onProductDetailsResponse(billingResult, productDetailsList);
        return null;
    }
}
