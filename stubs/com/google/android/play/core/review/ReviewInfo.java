// Stand-in for Play Core's ReviewInfo: j() the confirmation intent of the review dialog, b() isNoOp.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    public PendingIntent j() {
        return confirmationIntent;
    }

    public boolean b() {
        return noOp;
    }
}
