// Stand-in for Play Games' GamesAuthenticator: d sends one sign-in request to the connect service
// (SignInRequestListener) through the connect API. silent = no sign-in screen may be shown; this
// stand-in never shows one, the request itself says whether sign-in is asked for.
package c.c.b.b.j.j;

import android.content.Context;

import common.api.internal.TaskCall;
import games.connect.AuthenticatorType;
import games.connect.SignInRequestListener;

public final class q1 implements AuthenticatorType {
    public final Context context;
    public final r api;

    public q1(Context context, r api) {
        this.context = context;
        this.api = api;
    }

    public tasks.TaskHandle d(s1 request, boolean silent) {
        TaskCall.Builder builder = new TaskCall.Builder<>();
        builder.invocation = new SignInRequestListener(this, request);
        return api.submit(0, builder.build());
    }
}
