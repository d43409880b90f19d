// Stand-in for Play services' Api under its real name; the API key is c.c.b.b.e.l.a_2 and these
// are its nested types under their real names.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.ClientSettings;

public class Api extends common.api.ApiDefinition {
    public Api(c.c.b.b.e.l.a_2.a_3 builder) {
        super(builder);
    }

    public abstract static class AbstractClientBuilder extends c.c.b.b.e.l.a_2.a_3 {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener);

        @Override
        public final c.c.b.b.e.l.a_2.f b(Context context, Looper looper, c.c.b.b.e.n.c_2 settings, Object options,
                c.c.b.b.e.l.k.f callbacks, c.c.b.b.e.l.k.l failureListener) {
            return buildClient(context, looper, (ClientSettings) settings, options,
                    (GoogleApiClient.ConnectionCallbacks) callbacks, (GoogleApiClient.OnConnectionFailedListener) failureListener);
        }
    }

    public interface Client extends c.c.b.b.e.l.a_2.f {
    }

    public interface ApiOptions extends c.c.b.b.e.l.a_2.d_2 {
        interface HasGoogleSignInAccountOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }
}
