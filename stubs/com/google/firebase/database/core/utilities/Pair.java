// Stand-in for the Realtime Database client's Pair (utilities): two values.
package com.google.firebase.database.core.utilities;

public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
