// Stand-in for Play Billing's table of ready-made results (response code and debug message).
package billing.client;

public final class BillingResponses {
    public static final BillingResult OK = create(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = create(-1, "Service connection is disconnected.");
    public static final BillingResult INTERNAL_ERROR = create(6, "An internal error occurred.");
    public static final BillingResult ITEM_UNAVAILABLE = create(4, "Item is unavailable for purchase.");
    public static final BillingResult ACKNOWLEDGE_ERROR = create(6, "Could not acknowledge the purchase.");

    public static BillingResult create(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
