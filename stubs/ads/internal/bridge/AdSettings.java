// Stand-in for one part of the ads SDK's ad component (no content is read).
package ads.internal.bridge;

public final class AdSettings {
}
