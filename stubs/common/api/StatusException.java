// Stand-in for Play services' ApiException under this name: c.c.b.b.e.l.b_2.
package common.api;

import com.google.android.gms.common.api.Status;

public class StatusException extends c.c.b.b.e.l.b_2 {
    public StatusException(Status status) {
        super(status);
    }
}
