// Stand-in for Play Core 1.x's TaskCompletionSource: the task `a` that the library completes.
package c.c.b.c.a.g;

public class n<T> {
    public final r<T> a = new r<>();
}
