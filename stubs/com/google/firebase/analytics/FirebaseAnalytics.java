// Stand-in for Firebase Analytics' FirebaseAnalytics: records the logged events in order (nothing is sent).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    /** Each logged event: its name and parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return FirebaseApp.getInstance().get(FirebaseAnalytics.class, app -> new FirebaseAnalytics());
    }

    public void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
    }
}
