// Stand-in for Play services' BaseImplementation.ResultHolder.
package c.c.b.b.e.l.k;

public interface e_2 {
    void a(Object result);
}
