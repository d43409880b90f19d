/*
 * Runnable that tells the owner's listener an ad has loaded, passing the loaded ad and the load's
 * context wrapped in an ObjectWrapper.
 */
package ads.internal.bridge;

import android.os.RemoteException;

import ads.internal.client.LoadedAd;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class AdLoadNotifier implements Runnable {
    public final AdLoadCoordinator loadParams;

    public AdLoadNotifier(AdLoadCoordinator loadParams) {
        this.loadParams = loadParams;
    }

    @Override
    public final void run() {
        AdLoadListener listener = loadParams.owner.listener;
        // With no listener set the run does nothing and the loaded-ad provider is never queried.
        if (listener != null) {
            try {
                listener.notifyAdLoad((LoadedAd) loadParams.loadedAdProvider.get(), new ObjectWrapper<>(loadParams.context));
            } catch (RemoteException e) {
                AdLog.error("RemoteException when notifyAdLoad is called", e);
            }
        }
    }
}
