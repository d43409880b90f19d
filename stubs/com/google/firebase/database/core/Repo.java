// Stand-in for the Realtime Database client's Repo with the server behind it: the tree written through it is
// kept in memory for the process, and reads return it. Scheduled work runs at once.
package com.google.firebase.database.core;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.snapshot.Node;

public final class Repo {
    private Node root = Node.EMPTY;

    public void scheduleNow(Runnable runnable) {
        runnable.run();
    }

    public void updateChildren(Path path, CompoundWrite merge, DatabaseReference.CompletionListener listener) {
        root = root.updateChild(path, merge.apply(root.getChild(path)));
        if (listener != null) {
            listener.onComplete(null, new DatabaseReference(this, path));
        }
    }

    public Node read(Path path) {
        return root.getChild(path);
    }
}
