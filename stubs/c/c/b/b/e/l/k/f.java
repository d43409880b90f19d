// Stand-in for Play services' GoogleApiClient.ConnectionCallbacks (no call reaches it here).
package c.c.b.b.e.l.k;

public interface f {
}
