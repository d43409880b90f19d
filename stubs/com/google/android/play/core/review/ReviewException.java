// Stand-in for Play Core's ReviewException (error code -1: the Play Store is missing).
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    public ReviewException(int errorCode) {
        super("Review Error(" + errorCode + ")");
    }
}
