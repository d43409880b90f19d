/*
 * Adapts a sign-out callbacks object to the ResultHolder interface: each result delivered through
 * setResult becomes a call to onSignOutComplete.
 */
package games.internal;

import com.google.android.gms.common.internal.BaseGmsClient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiManagerSignOutCallbacks;
import com.google.android.gms.common.api.internal.ResultHolder;

public final class StatusCallbackAdapter implements ResultHolder {
    public final BaseGmsClient.SignOutCallbacks callback;

    @Override
    public final void setResult(Object obj) {
        // The result must be a Status and the callback an ApiManagerSignOutCallbacks, or a cast
        // throws ClassCastException. Completion is signalled whatever the status holds.
        Status status = (Status) obj;
        ((ApiManagerSignOutCallbacks) this.callback).onSignOutComplete();
    }

    public StatusCallbackAdapter(BaseGmsClient.SignOutCallbacks callback) {
        this.callback = callback;
    }
}
