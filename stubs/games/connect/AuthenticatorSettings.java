// Stand-in for Play Games' authenticator settings: the context to fall back on and the
// connect API to sign in through.
package games.connect;

import android.content.Context;

public final class AuthenticatorSettings {
    public final Context context;
    public final ConnectApiClient api;

    public AuthenticatorSettings(Context context, ConnectApiClient api) {
        this.context = context;
        this.api = api;
    }
}
