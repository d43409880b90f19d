// Stand-in for Play Games' SDK entry under its short name: AuthInitializer (b = checkInitialized,
// a = getApplication).
package games.connect;

import android.app.Application;

public final class m0 {
    public static void b() {
        AuthInitializer.checkInitialized();
    }

    public static Application a() {
        return AuthInitializer.getApplication();
    }
}
