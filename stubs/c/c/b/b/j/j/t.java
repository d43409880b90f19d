// Stand-in for Play Games' connect API factory.
package c.c.b.b.j.j;

import android.app.Application;

public final class t {
    public static r a(Application application) {
        return new r(application);
    }
}
