// Stand-in for the ads SDK's factory of the ad component's AdBundle part.
package ads.internal.bridge;

public final class AdBundleFactory implements InstanceProvider {
    @Override
    public AdBundle get() {
        return new AdBundle();
    }
}
