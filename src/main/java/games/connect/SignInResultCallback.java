/*
 * Turns the outcome of a game run token task into a SignInResult on another task source. Success
 * yields RESULT_SUCCESS with the token. A StatusException becomes a result carrying its failing
 * status and a null token, so callers receive such failures as results. Any other exception fails
 * the target task.
 */
package games.connect;

import c.c.b.b.j.a.ww3;

import com.google.android.gms.common.api.Status;

import common.api.StatusException;
import tasks.CompletionListener;
import tasks.TaskHandle;
import tasks.TaskSource;
import util.checks.Checks;

public final class SignInResultCallback implements CompletionListener {
    public final TaskSource completer;

    public SignInResultCallback(TaskSource completer) {
        this.completer = completer;
    }

    @Override
    public final void onComplete(TaskHandle task) {
        TaskSource resultSource = this.completer;
        if (task.succeeded()) {
            resultSource.setResult(new SignInResult(Status.RESULT_SUCCESS, ((GameRunToken) task.result()).gameRunToken));
            return;
        }
        Exception exception = task.exception();
        if (!(exception instanceof StatusException)) {
            ww3.D0(exception);
            resultSource.setException(exception);
            return;
        }
        Status status = ((StatusException) exception).status;
        // A StatusException holding a success status would contradict the failed task.
        // checkArgument rejects it instead of reporting success with no token.
        Checks.checkArgument(!status.isSuccess());
        resultSource.setResult(new SignInResult(status, null));
    }
}
