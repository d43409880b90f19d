package billing.client;

import android.os.Bundle;
import android.text.TextUtils;

import c.c.b.b.j.a.ww3;
import c.c.b.b.j.l.n4;

import com.sjrcode.AndroidLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Runs one product-details query against the bound billing service and always ends by calling the
 * handler exactly once, with the products gathered so far and a result code.
 */
public final class QueryProductDetailsTask implements Callable {
    public final BillingClientImpl client;
    public final ProductQuery params;
    public final ProductDetailsListener callback;

    public QueryProductDetailsTask(BillingClientImpl client, ProductQuery params, ProductDetailsListener callback) {
        this.client = client;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object call() {
        BillingClientImpl billingClientImpl = this.client;
        ProductQuery productQuery = this.params;
        ProductDetailsListener productDetailsListener = this.callback;
        Objects.requireNonNull(billingClientImpl);
        ArrayList<ProductDetails> arrayList = new ArrayList<>();
        // The product type of the first item is sent for the whole query, so an empty product list
        // throws here and mixed types are all queried as this first type.
        String str = ((ProductQuery.ProductItem) productQuery.productList.get(0)).productType;
        List list = productQuery.productList;
        int size = list.size();
        int responseCode;
        String str2;
        int i = 0;
        // Products are queried in batches of at most 20
        queryLoop:
        while (true) {
            // Reaching the end of the list means every batch succeeded, so the result is code 0
            // with an empty debug message.
            if (i >= size) {
                str2 = "";
                responseCode = 0;
                break;
            }
            // Batches cover [i, i+20) clipped to size; for 45 products the batches are 0-20, 20-40
            // and 40-45.
            int next = i + 20;
            int min = Math.min(next, size);
            // The sublist view is copied so later batches do not depend on the backing list
            // staying unchanged.
            ArrayList subList = new ArrayList<>(list.subList(i, min));
            ArrayList<String> arrayList3 = new ArrayList<>();
            int size2 = subList.size();
            for (int i4 = 0; i4 < size2; i4++) {
                arrayList3.add(((ProductQuery.ProductItem) subList.get(i4)).productId);
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ITEM_ID_LIST", arrayList3);
            bundle.putString("playBillingLibraryVersion", billingClientImpl.playBillingLibraryVersion);
            try {
                n4 n4Var = billingClientImpl.service;
                // The request API version is 20 only when the service reported level 20 or higher,
                // otherwise 17.
                int i2 = true != billingClientImpl.supportsLevel20 ? 17 : 20;
                String packageName = billingClientImpl.context.getPackageName();
                String str4 = billingClientImpl.playBillingLibraryVersion;
                if (TextUtils.isEmpty(null)) {
                    billingClientImpl.context.getPackageName();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("playBillingLibraryVersion", str4);
                bundle2.putBoolean("enablePendingPurchases", true);
                bundle2.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                ArrayList<String> arrayList4 = new ArrayList<>();
                ArrayList<String> arrayList5 = new ArrayList<>();
                boolean z2 = false;
                int size3 = subList.size();
                boolean z3 = false;
                for (int i5 = 0; i5 < size3; i5++) {
                    ProductQuery.ProductItem productItem = (ProductQuery.ProductItem) subList.get(i5);
                    // One null offer token is added per product to keep this list aligned with
                    // ITEM_ID_LIST, but since every entry is empty the list is never attached.
                    arrayList4.add(null);
                    z3 |= !TextUtils.isEmpty(null);
                    if (productItem.productType.equals("first_party")) {
                        ww3.r1(null,
                                "Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
                        arrayList5.add(null);
                        z2 = true;
                    }
                }
                if (z3) {
                    bundle2.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList4);
                }
                if (!arrayList5.isEmpty()) {
                    bundle2.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList5);
                }
                if (z2 && !TextUtils.isEmpty(null)) {
                    bundle2.putString("accountName", null);
                }
                // The response replaces the request bundle; a null reply is handled below as "item
                // unavailable".
                bundle = n4Var.d1(i2, packageName, str, bundle, bundle2);
            } catch (Exception e3) {
                c.c.b.b.j.l.p.f("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", e3);
                billingClientImpl.listener.reportFailure(b.e.a.d_2.y(43, 7, BillingResponses.INTERNAL_ERROR));
                responseCode = 6;
                str2 = "An internal error occurred.";
                break;
            }
            if (bundle == null) {
                c.c.b.b.j.l.p.e("BillingClient", "queryProductDetailsAsync got empty product details response.");
                billingClientImpl.listener.reportFailure(b.e.a.d_2.y(44, 7, BillingResponses.ITEM_UNAVAILABLE));
                responseCode = 4;
                str2 = "Item is unavailable for purchase.";
                break;
            } else if (bundle.containsKey("DETAILS_LIST")) {
                ArrayList<String> stringArrayList = bundle.getStringArrayList("DETAILS_LIST");
                if (stringArrayList == null) {
                    c.c.b.b.j.l.p.e("BillingClient", "queryProductDetailsAsync got null response list");
                    billingClientImpl.listener.reportFailure(b.e.a.d_2.y(46, 7, BillingResponses.ITEM_UNAVAILABLE));
                    responseCode = 4;
                    str2 = "Item is unavailable for purchase.";
                    break;
                } else {
                    // Each entry is one JSON document; the first one that fails to parse stops all
                    // remaining batches.
                    for (int i9 = 0; i9 < stringArrayList.size(); i9++) {
                        String str5 = stringArrayList.get(i9);
                        ProductDetails productDetails;
                        try {
                            productDetails = new ProductDetails(str5);
                        } catch (JSONException e4) {
                            c.c.b.b.j.l.p.f("BillingClient", "Got a JSON exception trying to decode ProductDetails. \n Exception: ", e4);
                            str2 = "Error trying to decode SkuDetails.";
                            responseCode = 6;
                            billingClientImpl.listener.reportFailure(b.e.a.d_2.y(47, 7, BillingResponses.create(responseCode, str2)));
                            break queryLoop;
                        }
                        c.c.b.b.j.l.p.d("BillingClient", "Got product details: ".concat(productDetails.toString()));
                        arrayList.add(productDetails);
                    }
                    // The index only advances after a batch is fully parsed, so every break leaves
                    // the loop with a partial result.
                    i = next;
                }
            } else {
                // Without a details list the response code decides the outcome, and a code of 0
                // with no list is still treated as error 6.
                responseCode = c.c.b.b.j.l.p.a(bundle, "BillingClient");
                str2 = c.c.b.b.j.l.p.c(bundle, "BillingClient");
                if (responseCode != 0) {
                    c.c.b.b.j.l.p.e("BillingClient", "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + responseCode);
                    billingClientImpl.listener.reportFailure(b.e.a.d_2.y(23, 7, BillingResponses.create(responseCode, str2)));
                    break;
                } else {
                    c.c.b.b.j.l.p.e("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                    responseCode = 6;
                    billingClientImpl.listener.reportFailure(b.e.a.d_2.y(45, 7, BillingResponses.create(responseCode, str2)));
                    break;
                }
            }
        }
        // Reached on success and on every failure path, so the handler is always called.
        BillingResult billingResult = BillingResponses.create(responseCode, str2);
        ((AndroidLauncher.ProductDetailsHandler) productDetailsListener).onProductDetailsResponse(billingResult, arrayList);
        return null;
    }
}
