// Stand-in for Play Core's requestInAppReview request: asks the review service for the client's app and
// completes the second task source with the ReviewInfo made from the answer (the first one would take
// a failure; the stand-in service never fails).
package com.google.android.play.core.review;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class RequestInAppReviewTask implements Runnable {
    private final ReviewServiceClient client;
    private final TaskCompletionSource<ReviewInfo> resultSource;

    public RequestInAppReviewTask(ReviewServiceClient client, TaskCompletionSource<ReviewInfo> source,
            TaskCompletionSource<ReviewInfo> resultSource) {
        this.client = client;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        Bundle reply = client.connection.requestInAppReview(client.packageName, new Bundle());
        resultSource.task.setResult(new ReviewInfo(reply.getParcelable("confirmation_intent", PendingIntent.class),
                reply.getBoolean("is_review_no_op")));
    }
}
