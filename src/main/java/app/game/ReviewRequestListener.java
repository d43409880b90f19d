package app.game;

import android.app.Activity;
import android.content.Intent;

import c.c.b.c.a.g.a_2;
import c.c.b.c.a.g.r;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.sjrcode.AndroidLauncher;

import java.util.Objects;

public class ReviewRequestListener implements a_2<ReviewInfo> {
  public final AndroidLauncher launcher;

  public ReviewRequestListener(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public void a(r<ReviewInfo> task) {
    // When task.c() is false nothing happens, and reviewInfo keeps its previous value.
    if(task.c()) {
      launcher.reviewInfo = task.b();
      c.c.b.c.a.e.f manager = launcher.reviewManager;
      Activity activity = launcher.activity;
      ReviewInfo info = launcher.reviewInfo;
      // Throws NullPointerException if no review manager is set.
      Objects.requireNonNull(manager);
      r flow;
      // When info.b() is true no activity starts, and a new r given e(null) serves as the flow.
      if(info.b()) {
        flow = new r();
        flow.e(null);
      }
      else {
        // Launch the review dialog and complete the flow through a result receiver.
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", info.j());
        // Carries the activity's current system UI visibility with the intent.
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        c.c.b.c.a.g.n completion = new c.c.b.c.a.g.n();
        intent.putExtra("result_receiver", new c.c.b.c.a.e.e_2(manager.b, completion));
        activity.startActivity(intent);
        flow = completion.a;
      }
      // Both branches attach ReviewFlowListener, which logs the analytics event.
      flow.a(new ReviewFlowListener(this));
    }
  }
}
