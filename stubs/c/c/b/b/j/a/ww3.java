// Stand-in for a helper class R8 merged; here only the null check the product query uses.
package c.c.b.b.j.a;

public class ww3 {
    public static Object r1(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
