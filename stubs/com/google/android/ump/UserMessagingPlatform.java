// Stand-in for the User Messaging Platform (consent) SDK and its service: the user is one for whom a
// privacy options (consent) form is required, and the form, shown as a dialog over the activity, is
// closed on the next turn of the main thread with no error.
package com.google.android.ump;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Dialog form = new Dialog(activity);
        form.show();
        new Handler(Looper.getMainLooper()).post(() -> {
            form.dismiss();
            listener.onConsentFormDismissed(null);
        });
    }
}
