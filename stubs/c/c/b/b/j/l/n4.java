// Stand-in for the Play Store's in-app billing service (IInAppBillingService), answered in process.
// It supports API levels 3 to 21, knows one product (the "no ads" item), owns nothing and completes
// no purchase: its purchase screen is never paid. Only a test's own call to own(...) sets a purchase,
// which the store then lists as owned.
package c.c.b.b.j.l;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

public class n4 extends Binder {
    public static final String NO_ADS = "no_ads";
    private static final String NO_ADS_DETAILS = "{\"productId\":\"no_ads\",\"type\":\"inapp\","
            + "\"title\":\"No ads\",\"name\":\"No ads\",\"description\":\"Removes the ads.\","
            + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$1.99\",\"priceAmountMicros\":1990000,"
            + "\"priceCurrencyCode\":\"USD\"}}";
    private static String ownedProductId;
    private static String ownedToken;

    // For tests only: the store then reports this purchase as owned; (null, null) clears it.
    public static void own(String productId, String purchaseToken) {
        ownedProductId = productId;
        ownedToken = purchaseToken;
    }

    // isBillingSupported: 0 (OK) up to level 21, else 3 (billing unavailable).
    public int r1(int apiVersion, String packageName, String type) throws RemoteException {
        return apiVersion >= 3 && apiVersion <= 21 ? 0 : 3;
    }

    public int o3(int apiVersion, String packageName, String type, Bundle extraParams) throws RemoteException {
        return r1(apiVersion, packageName, type);
    }

    // getSkuDetailsExtraParams: the details of the asked ids that the store knows.
    public Bundle d1(int apiVersion, String packageName, String type, Bundle skus, Bundle extraParams)
            throws RemoteException {
        ArrayList<String> details = new ArrayList<>();
        for (String id : skus.getStringArrayList("ITEM_ID_LIST")) {
            if (NO_ADS.equals(id) && "inapp".equals(type)) {
                details.add(NO_ADS_DETAILS);
            }
        }
        Bundle reply = reply(0);
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    // getBuyIntentExtraParams: 7 (already owned); for the product it sells, 0 and the Play Store's
    // purchase screen (BUY_INTENT); else 1 (user canceled).
    public Bundle J1(int apiVersion, String packageName, String sku, String type, String developerPayload,
                     Bundle extraParams) throws RemoteException {
        Bundle reply = reply(sku != null && sku.equals(ownedProductId) ? 7
                : NO_ADS.equals(sku) && "inapp".equals(type) ? 0 : 1);
        if (reply.getInt("RESPONSE_CODE") == 0) {
            reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), 0,
                    new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending"),
                    PendingIntent.FLAG_IMMUTABLE));
        }
        return reply;
    }

    // getBuyIntent (API 3): answered like J1.
    public Bundle F3(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException {
        return J1(apiVersion, packageName, sku, type, developerPayload, null);
    }

    // acknowledgePurchase: 0 for the owned purchase's token, else 8 (item not owned).
    public Bundle i4(int apiVersion, String packageName, String purchaseToken, Bundle extraParams)
            throws RemoteException {
        return reply(purchaseToken != null && purchaseToken.equals(ownedToken) ? 0 : 8);
    }

    // getPurchases: the purchase data of the owned product, none unless a test set one.
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException {
        ArrayList<String> data = new ArrayList<>();
        if (ownedProductId != null && "inapp".equals(type)) {
            data.add("{\"productId\":\"" + ownedProductId + "\",\"purchaseToken\":\"" + ownedToken
                    + "\",\"purchaseState\":0}");
        }
        Bundle reply = reply(0);
        reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return reply;
    }

    private static Bundle reply(int responseCode) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", responseCode);
        return reply;
    }
}
