// Stand-in for libGDX's AndroidGraphics under its obfuscated name: the base of app.android.graphics
// .AndroidGraphics (through c.b.a.a_2), holding the fields the game reads under these names (i deltaTime,
// s config, b_4 width), which AndroidGraphics writes, and the surface height for Camera.unproject.
package c.b.a.o.a;

public abstract class l implements c.b.a.f {
    /** deltaTime */
    public float i;
    /** config */
    public c.b.a.f.a_2 s;
    /** width */
    public int b_4;
    public int surfaceHeight;

    /** getWidth */
    public abstract int b();

    /** setSystemCursor */
    public abstract void f(c.b.a.q.e_2 cursor);

    /** supportsExtension */
    public abstract boolean g(String extension);
}
