// Stand-in for Play Billing's BillingFlowParams as the buy-intent task holds it (type only).
package billing.client;

public class BillingFlowParams {
}
