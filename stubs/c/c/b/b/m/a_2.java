// Stand-in for Play services' Continuation.
package c.c.b.b.m;

public interface a_2<T, R> {
    R a(h<T> task);
}
