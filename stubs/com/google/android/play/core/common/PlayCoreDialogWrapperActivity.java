// Stand-in for Play Core's dialog wrapper Activity and the Play Store review dialog it shows: the dialog
// is closed at once, reported to the "result_receiver" extra, and the Activity finishes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getParcelableExtra("result_receiver", ResultReceiver.class).send(RESULT_OK, new Bundle());
        finish();
    }
}
