// Stand-in for the Realtime Database client's ValueEventListener: receives the data read at a reference.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);
}
