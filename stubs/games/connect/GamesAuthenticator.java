// Stand-in for Play Games' GamesAuthenticator: authenticate sends one sign-in request to the connect
// service (SignInRequestInvocation) through the connect API. silent = no sign-in screen may be shown; this
// stand-in never shows one, the request itself says whether sign-in is asked for.
package games.connect;

import android.content.Context;

import common.api.internal.TaskCall;

public final class GamesAuthenticator implements AuthenticatorType {
    public final Context context;
    public final ConnectApiClient api;

    public GamesAuthenticator(Context context, ConnectApiClient api) {
        this.context = context;
        this.api = api;
    }

    public tasks.TaskHandle authenticate(SignInRequest request, boolean silent) {
        TaskCall.Builder builder = new TaskCall.Builder<>();
        builder.invocation = new SignInRequestInvocation(this, request);
        return api.submit(0, builder.build());
    }
}
