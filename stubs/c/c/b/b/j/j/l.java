// Stand-in for Play Games' queued call under its short name: games.connect.PendingCall.
package c.c.b.b.j.j;

import games.connect.ClientCall;
import games.connect.PendingCall;

public final class l extends PendingCall {
    public l(ClientCall call) {
        super(call);
    }
}
