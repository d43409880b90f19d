// Stand-in for Play services' GoogleApiClient; only its listener types are named here.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks extends c.c.b.b.e.l.k.f {
    }

    public interface OnConnectionFailedListener extends c.c.b.b.e.l.k.l {
    }
}
