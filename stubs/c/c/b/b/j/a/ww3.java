// Stand-in for a library helper class that R8 merged under one obfuscated name; here the members the code
// calls: a null check (the product query) and the report of a failed sign-in task.
package c.c.b.b.j.a;

public class ww3 {
    protected ww3() {
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void D0(Exception exception) {
        // Nothing to report to: the task's completer carries the failure on.
    }
}
