// Stand-in for Firebase's component factory (firebase-components ComponentFactory): builds one
// component from the container.
package c.c.d.q;

public interface q {
    Object a(p container);
}
