package games.connect;

import c.c.b.b.j.a.ww3;

import com.google.android.gms.common.api.Status;

public final class SignInResultCallback implements tasks.CompletionListener {
    public final tasks.TaskSource completer;

    public SignInResultCallback(tasks.TaskSource completer) {
        this.completer = completer;
    }

    @Override
    public final void onComplete(tasks.TaskHandle task) {
        tasks.TaskSource resultSource = this.completer;
        // A successful task yields a success status carrying the task's token.
        if (task.succeeded()) {
            resultSource.setResult(new SignInResult(Status.RESULT_SUCCESS, ((GameRunToken) task.result()).gameRunToken));
            return;
        }
        Exception exception = task.exception();
        // Failures of any other exception type fail the completer instead of producing a result.
        if (!(exception instanceof common.api.StatusException)) {
            ww3.D0(exception);
            resultSource.setException(exception);
            return;
        }
        Status status = ((common.api.StatusException) exception).status;
        util.checks.Checks.checkArgument(!status.isSuccess());
        // A failure that carries a status still completes normally, with a null token.
        resultSource.setResult(new SignInResult(status, null));
    }
}
