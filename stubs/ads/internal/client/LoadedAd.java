// Stand-in for the ads SDK's loaded ad: the ad the (stand-in) ad server filled a request with.
package ads.internal.client;

public final class LoadedAd {
    public final String adUnitId;

    public LoadedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
