// Stand-in for the ads SDK's factory of the ad component's session part.
package ads.internal.bridge;

import ads.internal.util.AdSession;

public final class AdSessionFactory implements InstanceProvider {
    @Override
    public AdSession get() {
        return new AdSession();
    }
}
