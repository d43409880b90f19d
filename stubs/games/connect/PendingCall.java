// Stand-in for Play Games' queued call: what the API manager runs.
package games.connect;

public class PendingCall {
    public final ClientCall call;

    public PendingCall(ClientCall call) {
        this.call = call;
    }
}
