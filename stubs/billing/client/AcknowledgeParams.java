// Stand-in for Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge.
package billing.client;

public class AcknowledgeParams {
    public String purchaseToken;
}
