// Stand-in for Play Core's ReviewManager implementation: its review service client `a` and the main-thread
// handler `b` (requestReviewFlow and launchReviewFlow are written out by their callers).
package c.c.b.c.a.e;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f {
    public final j a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public f(Context context) {
        this.a = new j(context);
    }
}
