// Stand-in for libGDX's Music interface.
package c.b.a.n;

public interface a_2 {
    /** dispose */
    void a();

    /** pause */
    void d();

    /** play */
    void i();
}
