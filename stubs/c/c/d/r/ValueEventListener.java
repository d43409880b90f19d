// Stand-in for the Realtime Database client's ValueEventListener: receives the data read at a reference.
package c.c.d.r;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);
}
