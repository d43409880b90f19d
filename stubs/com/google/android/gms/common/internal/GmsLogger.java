// Stand-in for Play services' GmsLogger: a log tag and an optional message prefix over android.util.Log.
package com.google.android.gms.common.internal;

import android.util.Log;

public class GmsLogger {
    public final String tag;
    public final String messagePrefix;

    public GmsLogger(String tag, String messagePrefix) {
        // Unlike the library, this constructor does not reject a null tag or one longer than 23
        // characters.
        this.tag = tag;
        this.messagePrefix = messagePrefix;
    }

    public boolean canLog(int level) {
        return Log.isLoggable(tag, level);
    }

    public void debug(String tag, String message) {
        if (canLog(Log.DEBUG)) {
            Log.d(tag, messagePrefix != null ? messagePrefix.concat(message) : message);
        }
    }

    public void info(String tag, String message) {
        if (canLog(Log.INFO)) {
            Log.i(tag, messagePrefix != null ? messagePrefix.concat(message) : message);
        }
    }
}
