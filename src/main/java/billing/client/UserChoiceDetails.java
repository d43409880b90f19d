/*
 * Parses a JSON string describing a user's choice, keeping both the raw string and the parsed
 * object, and reads its products array into Product values. Invalid JSON makes the constructor
 * throw JSONException.
 */
package billing.client;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserChoiceDetails {

    public final String jsonString;

    public final JSONObject jsonObject;

    public static class Product {

        public final String productId;

        public final String productType;

        public final String offerToken;


        /**
         * optString yields an empty string for a missing field, so productId and productType are
         * never null; an empty offer token is stored as null, so absent and empty tokens compare
         * equal.
         */
        public Product(JSONObject product) {
            this.productId = product.optString("productId");
            this.productType = product.optString("productType");
            String offerToken = product.optString("offerToken");
            this.offerToken = offerToken.isEmpty() ? null : offerToken;

        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Product)) {
                return false;
            }
            Product other = (Product) obj;
            // Offer tokens match when both are null or are equal strings; hashCode uses the same
            // three fields, so equal products hash alike.
            if (this.productId.equals(other.productId) && this.productType.equals(
                    other.productType) && (this.offerToken == other.offerToken
                    || (this.offerToken != null && this.offerToken.equals(
                    other.offerToken)))) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{this.productId, this.productType, this.offerToken});
        }

        @Override
        public String toString() {
            return String.format("{id: %s, type: %s, offer token: %s}", this.productId,
                    this.productType, this.offerToken);
        }
    }

    public UserChoiceDetails(String jsonString) throws JSONException {
        this.jsonString = jsonString;
        JSONObject jsonObject = new JSONObject(jsonString);
        this.jsonObject = jsonObject;
        JSONArray productArray = jsonObject.optJSONArray("products");
        ArrayList products = new ArrayList();
        // A missing products array yields no products, and an entry that is not an object is
        // skipped instead of failing the parse.
        if (productArray != null) {
            for (int i = 0; i < productArray.length(); i++) {
                JSONObject product = productArray.optJSONObject(i);
                if (product != null) {
                    products.add(new Product(product));
                }
            }
        }
    }
}
