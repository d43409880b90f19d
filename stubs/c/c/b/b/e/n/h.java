// Stand-in for Play services' GmsLogger: a log tag and an optional message prefix over android.util.Log.
package c.c.b.b.e.n;

import android.util.Log;

public class h {
    public final String a;
    public final String b;

    public h(String tag, String prefix) {
        this.a = tag;
        this.b = prefix;
    }

    public boolean a(int level) {
        return Log.isLoggable(a, level);
    }

    public void b(String tag, String message) {
        if (a(Log.DEBUG)) {
            Log.d(tag, b != null ? b.concat(message) : message);
        }
    }

    public void e(String tag, String message) {
        if (a(Log.INFO)) {
            Log.i(tag, b != null ? b.concat(message) : message);
        }
    }
}
