// Stand-in for Play services' GoogleApiClient; only its listener types are named here (no call
// reaches them).
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
