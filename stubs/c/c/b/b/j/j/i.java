// Stand-in for Play Games' popup location info: where popups go (a Bundle) and the window they
// go on (a window token, none until an activity gives one).
package c.c.b.b.j.j;

import android.os.Bundle;
import android.os.IBinder;

public class i {
    public IBinder a;
    public final Bundle location = new Bundle();

    public Bundle a() {
        return location;
    }
}
