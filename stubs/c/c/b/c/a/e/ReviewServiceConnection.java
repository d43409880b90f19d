// Stand-in for Play Core's connection to the Play Store's in-app review service, and for that service.
// b() runs a request on the main thread as if the service were bound (binding never fails, so the task
// source is not needed); requestInAppReview answers a
// review to show: a confirmation intent for the Play Store's review dialog, not a no-op.
package c.c.b.c.a.e;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import c.c.b.c.a.g.n;

public class ReviewServiceConnection {
    private final Context context;

    ReviewServiceConnection(Context context) {
        this.context = context;
    }

    public void b(Runnable request, n<?> source) {
        new Handler(Looper.getMainLooper()).post(request);
    }

    Bundle requestInAppReview(String packageName, Bundle extras) {
        Bundle reply = new Bundle();
        reply.putParcelable("confirmation_intent", PendingIntent.getActivity(context, 0,
                new Intent().setPackage("com.android.vending"), PendingIntent.FLAG_IMMUTABLE));
        reply.putBoolean("is_review_no_op", false);
        return reply;
    }
}
