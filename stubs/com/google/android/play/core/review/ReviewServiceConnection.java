// Stand-in for Play Core's connection to the Play Store's in-app review service, and for that service.
// submit() runs a request on the main thread as if the service were bound (binding never fails, so the task
// source is not needed); requestInAppReview answers a no-op review (as the Play Store does when it shows
// no dialog, e.g. past its quota), so the review flow completes without the review dialog.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewServiceConnection {
    public void submit(Runnable request, TaskCompletionSource<?> source) {
        new Handler(Looper.getMainLooper()).post(request);
    }

    Bundle requestInAppReview(String packageName, Bundle extras) {
        Bundle reply = new Bundle();
        reply.putBoolean("is_review_no_op", true);
        return reply;
    }
}
