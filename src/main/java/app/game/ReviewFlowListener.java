package app.game;

import android.os.Bundle;

import c.c.b.c.a.g.a_2;
import c.c.b.c.a.g.r;

/** Logs a "launchReview" analytics event once the review flow completes. */
public class ReviewFlowListener implements a_2<Void> {
  public final ReviewRequestListener owner;

  public ReviewFlowListener(ReviewRequestListener owner) {
    this.owner = owner;
  }

  @Override
  public void a(r<Void> task) {
    // Logs whatever the task's outcome, with an empty parameter bundle.
    owner.launcher.analytics.logEvent("launchReview", new Bundle());
  }
}
