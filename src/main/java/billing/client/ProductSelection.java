package billing.client;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductSelection {

    public final String jsonString;

    public final JSONObject jsonObject;

    public static class ProductDetailsItem {

        public final String productId;

        public final String productType;

        public final String offerToken;


        /**
         * Missing productId or productType fields become empty strings, and an empty offerToken
         * becomes null.
         */
        public ProductDetailsItem(JSONObject jSONObject) {
            this.productId = jSONObject.optString("productId");
            this.productType = jSONObject.optString("productType");
            String optString = jSONObject.optString("offerToken");
            this.offerToken = true == optString.isEmpty() ? null : optString;

        }

        @Override
        public boolean equals(Object obj) {
            String str;
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductDetailsItem)) {
                return false;
            }
            ProductDetailsItem productDetailsItem = (ProductDetailsItem) obj;
            // Offer tokens are equal when both are null or both hold the same text. productId and
            // productType can never be null because optString never returns null.
            if (this.productId.equals(productDetailsItem.productId) && this.productType.equals(
                    productDetailsItem.productType) && (this.offerToken == productDetailsItem.offerToken
                    || ((str = this.offerToken) != null && str.equals(
                    productDetailsItem.offerToken)))) {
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

    /**
     * Throws if the text is not a JSON object. A missing "products" array or any entry that is not
     * an object is skipped.
     */
    public ProductSelection(String str) throws JSONException {
        this.jsonString = str;
        JSONObject jSONObject = new JSONObject(str);
        this.jsonObject = jSONObject;
        JSONArray optJSONArray = jSONObject.optJSONArray("products");
        ArrayList arrayList = new ArrayList();
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    // The parsed items go into a local list that is not stored, so only jsonString
                    // and jsonObject remain on the object.
                    arrayList.add(new ProductDetailsItem(optJSONObject));
                }
            }
        }
    }
}
