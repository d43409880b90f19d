// Stand-in for Play Billing's usage logger: the records it would send to the store are only
// written to the log.
package billing.client;

import android.util.Log;

public class BillingLogger {
    public void reportFailure(Object record) {
        Log.v("BillingLogger", "failure " + record);
    }

    public void reportSuccess(Object record) {
        Log.v("BillingLogger", "success " + record);
    }
}
