package app.game;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewResultReceiver;
import com.sjrcode.AndroidLauncher;

import java.util.Objects;

public class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
  public final AndroidLauncher launcher;

  public ReviewRequestListener(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public void onComplete(Task<ReviewInfo> task) {
    // When task.isSuccessful() is false nothing happens, and reviewInfo keeps its previous value.
    if(task.isSuccessful()) {
      launcher.reviewInfo = task.getResult();
      ReviewManager manager = launcher.reviewManager;
      Activity activity = launcher.activity;
      ReviewInfo info = launcher.reviewInfo;
      // Throws NullPointerException if no review manager is set.
      Objects.requireNonNull(manager);
      Task flow;
      // When info.isNoOp() is true no activity starts, and a new Task given setResult(null) serves as the flow.
      if(info.isNoOp()) {
        flow = new Task();
        flow.setResult(null);
      }
      else {
        // Launch the review dialog and complete the flow through a result receiver.
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", info.getConfirmationIntent());
        // Carries the activity's current system UI visibility with the intent.
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        TaskCompletionSource completion = new TaskCompletionSource();
        intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, completion));
        activity.startActivity(intent);
        flow = completion.task;
      }
      // Both branches attach ReviewFlowListener, which logs the analytics event.
      flow.addOnCompleteListener(new ReviewFlowListener(this));
    }
  }
}
