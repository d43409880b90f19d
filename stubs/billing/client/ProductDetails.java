// Stand-in for Play Billing's ProductDetails: one product's details as the store's JSON.
package billing.client;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails {
    public final String jsonString;

    public ProductDetails(String jsonString) throws JSONException {
        this.jsonString = jsonString;
        new JSONObject(jsonString);
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + jsonString + "'}";
    }
}
