// Stand-in for libGDX's LifecycleListener.
package c.b.a;

public interface j {
    /** resume */
    void e();

    /** pause */
    void d();

    /** dispose */
    void a();
}
