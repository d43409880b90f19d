// Stand-in for Play Core 1.x's OnCompleteListener (its own Tasks, not the gms ones).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
