// Stand-in for Play Core's requestInAppReview request: asks the review service for the app `a.b` and
// completes the second task source with the ReviewInfo made from the answer (the first one would take
// a failure; the stand-in service never fails).
package c.c.b.c.a.e;

import android.app.PendingIntent;
import android.os.Bundle;

import c.c.b.c.a.g.n;

import com.google.android.play.core.review.ReviewInfo;

public class h implements Runnable {
    private final j a;
    private final n<ReviewInfo> c;

    public h(j client, n<ReviewInfo> source, n<ReviewInfo> resultSource) {
        this.a = client;
        this.c = resultSource;
    }

    @Override
    public void run() {
        Bundle reply = a.a.requestInAppReview(a.b, new Bundle());
        c.a.e(new ReviewInfo(reply.getParcelable("confirmation_intent", PendingIntent.class),
                reply.getBoolean("is_review_no_op")));
    }
}
