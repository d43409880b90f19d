// Stand-in for libGDX's TextureArrayData.
package c.b.a.q;

public interface n {
    /** isManaged */
    boolean a();

    /** getDepth */
    int b();

    /** getInternalFormat */
    int c();

    /** getGLType */
    int d();

    int getWidth();

    int getHeight();
}
