// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (the app's handler implements it).
package billing.client;

public interface AcknowledgeListener {
}
