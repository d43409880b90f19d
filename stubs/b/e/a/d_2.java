// Stand-in for Play Billing's two log-record helpers, under the obfuscated class name R8 merged them into.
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
