// Stand-in for Play services' ClientSettings (nothing is read from it here). Also named
// com.google.android.gms.common.internal.ClientSettings and common.internal.ConnectionSettings.
package c.c.b.b.e.n;

public class c_2 {
}
