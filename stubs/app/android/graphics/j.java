// Stand-in for libGDX's AndroidGL20 (no-op GPU); glGenTexture hands out fresh handles.
package app.android.graphics;

public class j extends c.b.a.o.a.j {
    private int handles;

    public int glGenTexture() {
        return ++handles;
    }
}
