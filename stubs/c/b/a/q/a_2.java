// Stand-in for libGDX's Color under its obfuscated name (f toFloatBits, d set).
package c.b.a.q;

public class a_2 extends com.badlogic.gdx.graphics.Color {
    public a_2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public float f() {
        return toFloatBits();
    }

    public a_2 d(float r, float g, float b, float a) {
        set(r, g, b, a);
        return this;
    }
}
