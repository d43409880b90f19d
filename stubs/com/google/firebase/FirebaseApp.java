// Stand-in for Firebase's FirebaseApp: the default app, started on first use with the
// process's application (where the library's init provider would start it). Its start-up registers the library
// versions (app.version) and takes the user agent from them; it holds the process's one instance of each
// Firebase client (auth, database, analytics).
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Build;

import app.version.AbstractLibraryVersion;
import app.version.LibraryVersionComponent;
import app.version.ValueFormatter;
import app.version.VersionProvider;
import app.version.VersionRegistrar;

import com.google.firebase.components.ComponentContainer;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class FirebaseApp {
    private static FirebaseApp instance;

    public final Context context;
    /** What the library would send as its user agent ("name/version ..."). */
    public final String userAgent;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context) {
        this.context = context;
        Set<AbstractLibraryVersion> libraries = new LinkedHashSet<>();
        ComponentContainer container = new ComponentContainer() {
            @Override
            public <T> T get(Class<T> type) {
                return type.cast(context);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> setOf(Class<T> type) {
                return (Set<T>) libraries;
            }
        };
        ValueFormatter<Context> platform = c -> String.valueOf(Build.VERSION.SDK_INT);
        ValueFormatter<Context> targetSdk = c -> String.valueOf(c.getApplicationInfo().targetSdkVersion);
        ValueFormatter<Context> minSdk = c -> String.valueOf(c.getApplicationInfo().minSdkVersion);
        LibraryVersionComponent[] registered = {
                new LibraryVersionComponent("fire-android", platform),
                new LibraryVersionComponent("android-target-sdk", targetSdk),
                new LibraryVersionComponent("android-min-sdk", minSdk)};
        for (LibraryVersionComponent component : registered) {
            libraries.add((AbstractLibraryVersion) component.create(container));
        }
        userAgent = ((VersionProvider) VersionRegistrar.INSTANCE.create(container)).describe();
    }

    public static synchronized FirebaseApp getInstance() {
        Context application = ActivityThread.currentApplication();
        // A different application object replaces the app and drops every client made so far,
        // while Firebase keeps one default app for the process.
        if (instance == null || instance.context != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    /** The app's one instance of a Firebase client, made on first use. */
    public synchronized <T> T get(Class<T> type, Function<FirebaseApp, T> create) {
        return type.cast(components.computeIfAbsent(type, t -> create.apply(this)));
    }
}
