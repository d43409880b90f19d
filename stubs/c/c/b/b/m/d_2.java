// Stand-in for Play services' OnCompleteListener. Also named tasks.CompletionListener.
package c.c.b.b.m;

public interface d_2<T> {
    void a(h<T> task);
}
