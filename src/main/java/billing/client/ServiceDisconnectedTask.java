package billing.client;

/**
 * Handles the loss of the service binding and reports it once through both the failure listener
 * and onResult.
 */
public final class ServiceDisconnectedTask implements Runnable {
    public final BillingServiceConnection service;

    public ServiceDisconnectedTask(BillingServiceConnection service) {
        this.service = service;
    }


    @Override
    public final void run() {
        BillingServiceConnection billingServiceConnection = this.service;
        // The state is reset before the report so any callback sees the client as disconnected.
        billingServiceConnection.billingClient.connectionState = 0;
        billingServiceConnection.billingClient.service = null;
        billingServiceConnection.billingClient.listener.reportFailure(
                b.e.a.d_2.y(24, 6, BillingResponses.SERVICE_DISCONNECTED));
        this.service.onResult(BillingResponses.SERVICE_DISCONNECTED);
    }
}
