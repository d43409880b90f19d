// Stand-in for Play Core's logger: d() logs info, b() logs an error, both with String.format arguments.
package c.c.b.c.a.c;

import android.util.Log;

import java.util.Locale;

public class f {
    private final String tag;

    public f(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }

    public void b(String format, Object... args) {
        Log.e("PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }
}
