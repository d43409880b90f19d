// Stand-in for Play Core's ResultReceiver of the review dialog (never told a result here: the stand-in
// review service answers no-op reviews, so no dialog is shown).
package c.c.b.c.a.e;

import android.os.Handler;
import android.os.ResultReceiver;

import c.c.b.c.a.g.n;

public class e_2 extends ResultReceiver {
    public e_2(Handler handler, n<Void> flow) {
        super(handler);
    }
}
