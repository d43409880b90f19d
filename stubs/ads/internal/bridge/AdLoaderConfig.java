// Stand-in for the ads SDK's loader config: the factory of the ad component a load works with.
package ads.internal.bridge;

public final class AdLoaderConfig {
    public final InstanceFactory componentFactory;

    public AdLoaderConfig(InstanceFactory componentFactory) {
        this.componentFactory = componentFactory;
    }
}
