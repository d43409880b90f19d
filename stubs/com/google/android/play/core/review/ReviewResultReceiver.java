// Stand-in for Play Core's ResultReceiver of the review dialog (never told a result here: the stand-in
// review service answers no-op reviews, so no dialog is shown).
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewResultReceiver extends ResultReceiver {
    public ReviewResultReceiver(Handler handler, TaskCompletionSource<Void> flow) {
        super(handler);
    }
}
