// Stand-in for Play Core's ResultReceiver of the review dialog: completes the review flow when the dialog
// reports back, whatever its result.
package c.c.b.c.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.c.b.c.a.g.n;

public class e_2 extends ResultReceiver {
    private final n<Void> flow;

    public e_2(Handler handler, n<Void> flow) {
        super(handler);
        this.flow = flow;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        flow.a.e(null);
    }
}
