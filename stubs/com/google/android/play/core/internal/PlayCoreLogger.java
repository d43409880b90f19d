// Stand-in for Play Core's logger: info() and error() log with String.format arguments.
package com.google.android.play.core.internal;

import android.util.Log;

import java.util.Locale;

public class PlayCoreLogger {
    private final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }

    public void error(String format, Object... args) {
        Log.e("PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }
}
