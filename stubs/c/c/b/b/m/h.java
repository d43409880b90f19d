// Stand-in for Play services' Task: n = isSuccessful, k = getResult, j = getException,
// b = addOnCompleteListener (run on the main thread). tasks.TaskHandle extends it.
package c.c.b.b.m;

public abstract class h<T> {
    public abstract boolean n();

    public abstract T k();

    public abstract Exception j();

    public abstract h<T> b(d_2<T> listener);

    // continueWithTask: the task the continuation returns, once this one is complete.
    public final <R> h<R> continueWithTask(a_2<T, h<R>> continuation) {
        i<R> next = new i<>();
        b(task -> continuation.a(task).b(done -> {
            if (done.n()) {
                next.b(done.k());
            } else {
                next.a(done.j());
            }
        }));
        return next.a;
    }
}
