// Stand-in for the class R8 merged libGDX's Gdx holder into; here only Play Billing's two log-record
// helpers (the engine fields are written separately).
package b.e.a;

import billing.client.BillingResult;

public class d_2 {
    // A failed call's record: failure reason, operation, and the result given back.
    public static Object y(int reason, int operation, BillingResult result) {
        return "reason " + reason + ", operation " + operation + ", " + result;
    }

    // A successful call's record: the operation.
    public static Object z(int operation) {
        return "operation " + operation;
    }
}
