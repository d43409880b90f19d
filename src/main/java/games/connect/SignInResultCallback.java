package games.connect;

import c.c.b.b.j.a.ww3;

import com.google.android.gms.common.api.Status;

public final class SignInResultCallback implements c.c.b.b.m.d_2 {
    public final c.c.b.b.m.i completer;

    public SignInResultCallback(c.c.b.b.m.i completer) {
        this.completer = completer;
    }

    @Override
    public final void a(c.c.b.b.m.h task) {
        c.c.b.b.m.i resultSource = this.completer;
        // A successful task yields a success status carrying the task's token.
        if (task.n()) {
            resultSource.b(new SignInResult(Status.r, ((GameRunToken) task.k()).gameRunToken));
            return;
        }
        Exception exception = task.j();
        // Failures of any other exception type fail the completer instead of producing a result.
        if (!(exception instanceof c.c.b.b.e.l.b_2)) {
            ww3.D0(exception);
            resultSource.a(exception);
            return;
        }
        Status status = ((c.c.b.b.e.l.b_2) exception).m;
        c.c.b.b.d.a_2.a(!status.V0());
        // A failure that carries a status still completes normally, with a null token.
        resultSource.b(new SignInResult(status, null));
    }
}
