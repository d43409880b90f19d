// Stand-in for the ads SDK's holder of the listener an ad load reports to (null once detached).
package ads.internal.bridge;

public final class AdLoadOwner {
    public AdLoadListener listener;
}
