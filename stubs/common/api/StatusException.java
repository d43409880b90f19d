// Stand-in for Play services' ApiException under this name: a failure carrying its Status (m).
package common.api;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status m;

    public StatusException(Status status) {
        super(status.n + ": " + (status.message != null ? status.message : ""));
        this.m = status;
    }
}
