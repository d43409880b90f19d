/*
 * Holds a response code and debug message and renders them as text, naming the code through the
 * ResponseCode.BY_CODE lookup.
 */
package billing.client;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    @Override
    public String toString() {
        c.c.b.b.j.l.g codeNames = c.c.b.b.j.l.ResponseCode.BY_CODE;
        Integer key = this.responseCode;
        // A code with no entry in the lookup prints as RESPONSE_CODE_UNSPECIFIED instead of a
        // number.
        return "Response Code: " + (!codeNames.containsKey(key) ? c.c.b.b.j.l.ResponseCode.RESPONSE_CODE_UNSPECIFIED
                : codeNames.get(key)).toString() + ", Debug Message: " + this.debugMessage;
    }
}
