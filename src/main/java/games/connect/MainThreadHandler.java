/*
 * Handler that processes messages on the looper given to its constructor.
 */
package games.connect;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
