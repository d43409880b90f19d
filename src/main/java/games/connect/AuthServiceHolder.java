package games.connect;

import android.app.Application;

public final class AuthServiceHolder {
    public final c.c.b.b.j.j.r service;

    public AuthServiceHolder(c.c.b.b.j.j.r service) {
        this.service = service;
    }

    /**
     * Builds a new holder on every call; nothing is cached here.
     */
    public static AuthServiceHolder create(Application application) {
        return new AuthServiceHolder(c.c.b.b.j.j.t.a(application));
    }
}
