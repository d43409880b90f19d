// Stand-in for libGDX's AndroidGraphics under its obfuscated name: the base of app.android.graphics
// .AndroidGraphics (through com.badlogic.gdx.AbstractGraphics), holding the fields the game reads under these names (i deltaTime,
// s config, b_4 width), which AndroidGraphics writes, and the surface height for Camera.unproject.
package c.b.a.o.a;

public abstract class l implements com.badlogic.gdx.Graphics {
    /** deltaTime */
    public float i;
    /** config */
    public com.badlogic.gdx.Graphics.BufferFormat s;
    /** width */
    public int b_4;
    public int surfaceHeight;

    /** getWidth */
    public abstract int b();

    /** setSystemCursor */
    public abstract void f(com.badlogic.gdx.graphics.Cursor.SystemCursor cursor);

    /** supportsExtension */
    public abstract boolean g(String extension);
}
