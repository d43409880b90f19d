// Stand-in for the Realtime Database client's FirebaseDatabase: the app's one database, whose repo keeps the
// written tree in memory in place of the server.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public final class FirebaseDatabase {
    private final Repo repo = new Repo();

    public static FirebaseDatabase getInstance() {
        return FirebaseApp.getInstance().get(FirebaseDatabase.class, app -> new FirebaseDatabase());
    }

    /** The reference to the root. */
    public DatabaseReference getReference() {
        return new DatabaseReference(repo, new Path(""));
    }
}
