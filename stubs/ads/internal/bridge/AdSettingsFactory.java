// Stand-in for the ads SDK's factory of the ad component's AdSettings part.
package ads.internal.bridge;

public final class AdSettingsFactory implements InstanceProvider {
    @Override
    public AdSettings get() {
        return new AdSettings();
    }
}
