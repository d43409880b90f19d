// Stand-in for the class R8 merged libGDX's Gdx holder into, under a second obfuscated name: a subclass of
// Runtime, so d_2.g and Runtime.g are the same static fields; plus Play Billing's two log-record helpers.
package b.e.a;

import billing.client.BillingResult;

public class d_2 extends Runtime {
    // A failed call's record: failure reason, operation, and the result given back.
    public static Object y(int reason, int operation, BillingResult result) {
        return "reason " + reason + ", operation " + operation + ", " + result;
    }

    // A successful call's record: the operation.
    public static Object z(int operation) {
        return "operation " + operation;
    }
}
