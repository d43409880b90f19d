/*
 * Holds one ConnectApiClient. create builds it from the Application through ConnectApiFactory,
 * while the constructor takes an existing one.
 */
package games.connect;

import android.app.Application;

public final class AuthServiceHolder {
    public final ConnectApiClient service;

    public AuthServiceHolder(ConnectApiClient service) {
        this.service = service;
    }

    public static AuthServiceHolder create(Application application) {
        return new AuthServiceHolder(ConnectApiFactory.create(application));
    }
}
