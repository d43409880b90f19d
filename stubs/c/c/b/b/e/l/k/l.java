// Stand-in for Play services' GoogleApiClient.OnConnectionFailedListener (no call reaches it here).
package c.c.b.b.e.l.k;

public interface l {
}
