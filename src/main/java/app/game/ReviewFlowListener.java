/*
 * Receives the completion of the review flow that ReviewRequestListener attaches, and reaches
 * analytics through that listener's launcher; the task's outcome is not checked before logging.
 */
package app.game;

import android.os.Bundle;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/** Logs a "launchReview" analytics event once the review flow completes. */
public class ReviewFlowListener implements OnCompleteListener<Void> {
  public final ReviewRequestListener owner;

  public ReviewFlowListener(ReviewRequestListener owner) {
    this.owner = owner;
  }

  @Override
  public void onComplete(Task<Void> task) {
    owner.launcher.analytics.logEvent("launchReview", new Bundle());
  }
}
