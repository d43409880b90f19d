package games.internal;

import com.google.android.gms.common.internal.BaseGmsClient;

import com.google.android.gms.common.api.Status;

/**
 * Adapts a result callback to the wrapped callback, ignoring the Status value itself.
 */
public final class StatusCallbackAdapter implements c.c.b.b.e.l.k.e_2 {
    public final BaseGmsClient.SignOutCallbacks callback;

    @Override
    public final void a(Object obj) {
        Status status = (Status) obj;
        ((c.c.b.b.e.l.k.a0) this.callback).a();
    }

    public StatusCallbackAdapter(BaseGmsClient.SignOutCallbacks callback) {
        this.callback = callback;
    }
}
