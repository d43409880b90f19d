// Stand-in for the Realtime Database client's DatabaseReference: a path in the repo. The update (updateChildren)
// is inlined in GameScreen; child and addListenerForSingleValueEvent read what was written.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class DatabaseReference {
    public final Repo repo;
    public final Path path;

    public interface CompletionListener {
        void onComplete(DatabaseException error, DatabaseReference reference);
    }

    public DatabaseReference(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    public DatabaseReference child(String path) {
        // This stub takes '.', '#', '$', '[' and ']', while the client's child() throws
        // DatabaseException for them.
        return new DatabaseReference(repo, this.path.child(new Path(path)));
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.scheduleNow(() -> listener.onDataChange(new DataSnapshot(repo.read(path))));
    }
}
