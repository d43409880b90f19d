// Stand-in for Play services' RemoteCall: runs one service call on a client and completes the
// task source. Also named common.api.internal.RemoteInvocation (invoke).
package c.c.b.b.e.l.k;

public interface m {
    void a(Object client, Object taskSource);
}
