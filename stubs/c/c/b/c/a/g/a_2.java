// Stand-in for Play Core 1.x's OnCompleteListener (its own Tasks, not the gms ones).
package c.c.b.c.a.g;

public interface a_2<T> {
    void a(r<T> task);
}
