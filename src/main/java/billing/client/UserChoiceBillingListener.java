package billing.client;

/**
 * Called with the user's choice of billing system.
 */
public interface UserChoiceBillingListener {

    /**
     * Receives the parsed details; the raw reply text stays available as jsonString.
     */
    public void userSelectedAlternativeBilling(UserChoiceDetails userChoiceDetails);
}
