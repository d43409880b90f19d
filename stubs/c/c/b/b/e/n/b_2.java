// Stand-in for Play services' BaseGmsClient: w() is getService, the proxy of the remote service.
package c.c.b.b.e.n;

import android.os.IInterface;

public abstract class b_2 implements com.google.android.gms.common.api.Api.Client {
    public abstract IInterface w();

    // BaseGmsClient.SignOutCallbacks
    public interface e_2 {
    }
}
