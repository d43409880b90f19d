/*
 * Builds an AdComponent on demand from five injected providers, one for each of its constructor
 * arguments. Each get() call asks every provider for its value once, in constructor order, and
 * passes the results straight to the AdComponent constructor. Providers are queried only when a
 * component is requested, never at construction.
 */
package ads.internal.bridge;

import android.content.Context;

import ads.internal.util.AdSession;

public final class AdComponentProvider implements InstanceFactory {
    public final InstanceProvider contextProvider;

    public final InstanceProvider bundleProvider;

    public final InstanceProvider infoProvider;

    public final InstanceProvider settingsProvider;

    public final InstanceProvider sessionProvider;

    public AdComponentProvider(InstanceProvider contextProvider, InstanceProvider bundleProvider, InstanceProvider infoProvider, InstanceProvider settingsProvider, InstanceProvider sessionProvider) {
        this.contextProvider = contextProvider;
        this.bundleProvider = bundleProvider;
        this.infoProvider = infoProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final AdComponent get() {
        // The fields are typed as the general InstanceProvider but four are cast to specific
        // factory types here, so wiring in a provider of another type makes get() throw
        // ClassCastException; only infoProvider uses the interface's own get().
        Context context = ((ContextProvider) this.contextProvider).getContext();
        AdBundle bundle = ((AdBundleFactory) this.bundleProvider).get();
        AdInfo info = (AdInfo) this.infoProvider.get();
        AdSettings settings = ((AdSettingsFactory) this.settingsProvider).get();
        AdSession session = ((AdSessionFactory) this.sessionProvider).get();

        return new AdComponent(context, bundle, info, settings, session);
    }
}
