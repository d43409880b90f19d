// Stand-in for libGDX's GdxRuntimeException.
package c.b.a.u;

public class g extends RuntimeException {
    public g(String message) {
        super(message);
    }

    public g(String message, Throwable cause) {
        super(message, cause);
    }
}
