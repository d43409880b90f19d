// Stand-in for libGDX's Application interface.
package c.b.a;

public interface c_2 {
    /** getType */
    a_2 b();

    /** log */
    void e(String tag, String message);

    /** exit */
    void c();

    /** ApplicationType */
    enum a_2 {
        Android
    }
}
