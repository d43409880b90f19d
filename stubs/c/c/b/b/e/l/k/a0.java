// Stand-in for Play services' SignOutCallbacks of the API manager: told when a sign-out is done
// (nothing here waits for one).
package c.c.b.b.e.l.k;

public class a0 implements c.c.b.b.e.n.b_2.e_2 {
    public void a() {
    }
}
