// Stand-in for Play services' SignOutCallbacks of the API manager: told when a sign-out is done
// (nothing here waits for one).
package c.c.b.b.e.l.k;

public class a0 implements com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks {
    public void a() {
    }
}
