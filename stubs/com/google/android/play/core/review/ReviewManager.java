// Stand-in for Play Core's ReviewManager implementation: its review service client and the main-thread
// handler (requestReviewFlow and launchReviewFlow are written out by their callers).
package com.google.android.play.core.review;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ReviewManager {
    public final ReviewServiceClient client;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManager(Context context) {
        this.client = new ReviewServiceClient(context);
    }
}
