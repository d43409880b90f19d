// Stand-in for Play services' OnCompleteListener under this name (onComplete).
package tasks;

import c.c.b.b.m.d_2;
import c.c.b.b.m.h;

public interface CompletionListener extends d_2 {
    void onComplete(TaskHandle task);

    @Override
    default void a(h task) {
        onComplete((TaskHandle) task);
    }
}
