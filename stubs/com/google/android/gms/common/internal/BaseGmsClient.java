// Stand-in for Play services' BaseGmsClient: getService is the proxy of the remote service.
package com.google.android.gms.common.internal;

import android.os.IInterface;

import com.google.android.gms.common.api.Api;

public abstract class BaseGmsClient implements Api.Client {
    public abstract IInterface getService();

    public interface SignOutCallbacks {
    }
}
