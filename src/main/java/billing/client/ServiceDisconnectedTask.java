/*
 * Handles loss of the billing service: it marks the client disconnected (state 0) and drops its
 * service reference. It then reports the disconnection to the client's listener and passes
 * SERVICE_DISCONNECTED to the connection's onResult.
 */
package billing.client;

public final class ServiceDisconnectedTask implements Runnable {
    public final BillingServiceConnection connection;

    public ServiceDisconnectedTask(BillingServiceConnection connection) {
        this.connection = connection;
    }


    @Override
    public final void run() {
        connection.billingClient.connectionState = 0;
        connection.billingClient.service = null;
        connection.billingClient.listener.reportFailure(
                b.e.a.d_2.y(24, 6, BillingResponses.SERVICE_DISCONNECTED));
        this.connection.onResult(BillingResponses.SERVICE_DISCONNECTED);
    }
}
