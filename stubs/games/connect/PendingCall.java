// Stand-in for Play Games' queued call; c.c.b.b.j.j.l extends it.
package games.connect;

public class PendingCall {
    public final ClientCall call;

    public PendingCall(ClientCall call) {
        this.call = call;
    }
}
