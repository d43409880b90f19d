// Stand-in for Play Core's dialog wrapper Activity, which shows the Play Store's review dialog (never
// started here: the stand-in review service answers no-op reviews).
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
