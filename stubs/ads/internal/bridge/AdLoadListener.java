// Stand-in for the ads SDK's remote ad-load listener (an AIDL interface in the SDK).
package ads.internal.bridge;

import android.os.RemoteException;

import ads.internal.client.LoadedAd;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface AdLoadListener {
    void notifyAdLoad(LoadedAd ad, ObjectWrapper<?> context) throws RemoteException;
}
