package games.internal;

import c.c.b.b.d.a_2;
import common.api.StatusException;

import com.google.android.gms.common.api.Status;

public final class ServerAuthCodeCallback extends GamesCallbacksStub {
    public final c.c.b.b.m.i taskSource;

    /**
     * Completes the taskSource with the string when status passes isSuccess, otherwise with an error built
     * from the status.
     */
    @Override
    public final void onServerAuthCode(Status status, String authCode) {
        if (!status.isSuccess()) {
            c.c.b.b.m.i taskSource = this.taskSource;
            StatusException error = a_2.toException(status);
            taskSource.a.o(error);
            return;
        }
        this.taskSource.a.p(authCode);
    }

    public ServerAuthCodeCallback(c.c.b.b.m.i taskSource) {
        this.taskSource = taskSource;
    }
}
