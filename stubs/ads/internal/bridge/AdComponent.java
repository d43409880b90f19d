// Stand-in for the ads SDK's ad component: the parts an ad load works with.
package ads.internal.bridge;

import android.content.Context;

import ads.internal.util.AdSession;

public final class AdComponent {
    public final Context context;
    public final AdBundle bundle;
    public final AdInfo info;
    public final AdSettings settings;
    public final AdSession session;

    public AdComponent(Context context, AdBundle bundle, AdInfo info, AdSettings settings, AdSession session) {
        this.context = context;
        this.bundle = bundle;
        this.info = info;
        this.settings = settings;
        this.session = session;
    }
}
