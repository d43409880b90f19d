// Stand-in for the ads SDK's ad request info: the ad unit asked for.
package ads.internal.request;

public final class AdRequestInfo {
    public final String adUnitId;

    public AdRequestInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
