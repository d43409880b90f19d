// Stand-in for Play Games' automatic authenticator holder: the process-wide instance (c), its
// watcher (a) and the connect API it signs in through (b).
package c.c.b.b.j.j;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class q {
    public static final AtomicReference c = new AtomicReference();
    public final p a;
    public final r b;

    public q(Application application, r api) {
        this.a = new p(application);
        this.b = api;
    }
}
