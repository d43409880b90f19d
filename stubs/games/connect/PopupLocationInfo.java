// Stand-in for Play Games' popup location info: where popups go (a Bundle) and the window they
// go on (a window token, none until an activity gives one).
package games.connect;

import android.os.Bundle;
import android.os.IBinder;

public class PopupLocationInfo {
    public IBinder windowToken;
    public final Bundle location = new Bundle();

    public Bundle getLocation() {
        return location;
    }
}
