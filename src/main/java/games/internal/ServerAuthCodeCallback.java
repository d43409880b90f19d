package games.internal;

import com.google.android.gms.common.api.Status;

import common.api.StatusException;
import tasks.TaskSource;

/**
 * Turns the service's server auth code reply into the result of taskSource.
 */
public final class ServerAuthCodeCallback extends GamesCallbacksStub {
    public final TaskSource taskSource;

    /**
     * Completes the taskSource with the string when status passes isSuccess, otherwise with an error built
     * from the status.
     */
    @Override
    public final void onServerAuthCode(Status status, String authCode) {
        if (!status.isSuccess()) {
            TaskSource taskSource = this.taskSource;
            StatusException error = StatusException.fromStatus(status);
            taskSource.setException(error);
            return;
        }
        // authCode is passed on as received, so a successful status with a null code completes
        // with null.
        this.taskSource.setResult(authCode);
    }

    public ServerAuthCodeCallback(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
