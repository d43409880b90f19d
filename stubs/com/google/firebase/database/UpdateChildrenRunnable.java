// Stand-in for the Realtime Database client's runnable that updateChildren schedules on the repo (an anonymous
// class in DatabaseReference): applies the merge at the reference's path and reports to the completion listener.
package com.google.firebase.database;

import com.google.firebase.database.core.CompoundWrite;
import com.google.firebase.database.core.utilities.Pair;

import java.util.Map;

public final class UpdateChildrenRunnable implements Runnable {
    public final DatabaseReference reference;
    public final CompoundWrite merge;
    public final Pair completion;
    public final Map update;

    public UpdateChildrenRunnable(DatabaseReference reference, CompoundWrite merge, Pair completion, Map update) {
        this.reference = reference;
        this.merge = merge;
        this.completion = completion;
        this.update = update;
    }

    @Override
    public void run() {
        reference.repo.updateChildren(reference.path, merge, (DatabaseReference.CompletionListener) completion.second);
    }
}
