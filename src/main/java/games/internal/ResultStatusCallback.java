/*
 * A sign-out callback that passes a success result to a result holder. The holder is checked for
 * null when the callback is built, so onSignOutComplete can use it without a check.
 */
package games.internal;

import util.checks.Checks;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ResultHolder;

/**
 * Reports a Status with code 0 to the holder when onSignOutComplete is called.
 */
public final class ResultStatusCallback extends GamesCallbacksStub {
    public final ResultHolder holder;

    public ResultStatusCallback(ResultHolder holder) {
        Checks.checkNotNull(holder, "Holder must not be null");
        this.holder = holder;
    }

    @Override
    public final void onSignOutComplete() {
        // The status message is the library's standard string for code 0, so it matches the code.
        this.holder.setResult(new Status(0, CommonStatusCodes.getStatusCodeString(0)));
    }
}
