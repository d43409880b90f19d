// Stand-in for the ads SDK's session part of an ad component (no content is read).
package ads.internal.util;

public final class AdSession {
}
