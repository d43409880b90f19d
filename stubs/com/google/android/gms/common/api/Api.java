// Stand-in for Play services' Api: an API key holding its client builder, and its nested types.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.ClientSettings;

public class Api {
    public final AbstractClientBuilder builder;

    public Api(AbstractClientBuilder builder) {
        this.builder = builder;
    }

    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener);
    }

    public interface Client {
    }

    public interface ApiOptions {
        interface HasGoogleSignInAccountOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }
}
