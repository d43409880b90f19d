// Stand-in for Play Core 1.x's Task (its own Tasks, not the gms ones): holds one result or failure and calls
// its complete listeners when it completes (at once for a listener added later).
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception failure;

    public boolean isSuccessful() {
        return complete && failure == null;
    }

    public T getResult() {
        // Gives null before completion or after a failure, while Play Core's Task throws in both
        // cases.
        return result;
    }

    public void setResult(T value) {
        result = value;
        complete();
    }

    public void setException(Exception error) {
        failure = error;
        complete();
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    private void complete() {
        complete = true;
        for (OnCompleteListener<T> listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
