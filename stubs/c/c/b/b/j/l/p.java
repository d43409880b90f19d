// Stand-in for Play Billing's helper for the store's reply bundles and its log lines.
package c.c.b.b.j.l;

import android.os.Bundle;
import android.util.Log;

public final class p {
    // The reply's response code: 6 (error) without a bundle or for a non-int code, 0 when absent.
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        return code == null ? 0 : code instanceof Integer ? (Integer) code : 6;
    }

    public static String c(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void d(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void f(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
