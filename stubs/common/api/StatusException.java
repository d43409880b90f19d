// Stand-in for Play services' ApiException under this name: a failure carrying its Status.
package common.api;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.statusCode + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }

    public static StatusException fromStatus(Status status) {
        return new StatusException(status);
    }
}
