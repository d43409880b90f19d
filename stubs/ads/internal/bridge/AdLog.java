// Stand-in for the ads SDK's logger (tag "Ads").
package ads.internal.bridge;

import android.util.Log;

public final class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
