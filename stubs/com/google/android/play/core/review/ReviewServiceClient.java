// Stand-in for Play Core's review service client: the app's package name and the connection to the Play
// Store's in-app review service (the stand-in Play Store is always there, so the connection is never null).
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.internal.PlayCoreLogger;

public class ReviewServiceClient {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");

    public final ReviewServiceConnection connection;
    public final String packageName;

    public ReviewServiceClient(Context context) {
        this.packageName = context.getPackageName();
        this.connection = new ReviewServiceConnection();
    }
}
