// Stand-in for the ads SDK's load state that AdLoadNotifier reports from.
package ads.internal.bridge;

import android.content.Context;

public final class AdLoadCoordinator {
    public final AdLoadOwner owner;
    public final InstanceProvider loadedAdProvider;
    public final Context context;

    public AdLoadCoordinator(AdLoadOwner owner, InstanceProvider loadedAdProvider, Context context) {
        this.owner = owner;
        this.loadedAdProvider = loadedAdProvider;
        this.context = context;
    }
}
