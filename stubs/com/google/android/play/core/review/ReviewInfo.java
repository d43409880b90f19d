// Stand-in for Play Core's ReviewInfo: the confirmation intent of the review dialog, and whether the review is a
// no-op (no dialog to show).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    public PendingIntent getConfirmationIntent() {
        return confirmationIntent;
    }

    public boolean isNoOp() {
        return noOp;
    }
}
