// Stand-in for the Realtime Database client's Pair (utilities): two values.
package c.c.d.r.v.x0;

public final class f<A, B> {
    public final A a;
    public final B b;

    public f(A first, B second) {
        this.a = first;
        this.b = second;
    }
}
