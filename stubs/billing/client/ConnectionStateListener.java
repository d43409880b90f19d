// Stand-in for Play Billing's optional listener told when the client has connected.
package billing.client;

public interface ConnectionStateListener {
    void onConnected(boolean flag);
}
