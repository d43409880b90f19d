// Stand-in for Play services' ApiException: a failure carrying its Status. Also named
// common.api.StatusException, which extends it.
package c.c.b.b.e.l;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status m;

    public b_2(Status status) {
        super(status.n + ": " + (status.message != null ? status.message : ""));
        this.m = status;
    }
}
