// Stand-in for libGDX's Color (RGBA floats, packing done for real).
package com.badlogic.gdx.graphics;

public class Color {
    public static final float WHITE_FLOAT_BITS = new Color(1, 1, 1, 1).toFloatBits();

    public float r, g, b, a;

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    public Color clamp() {
        r = Math.max(0, Math.min(1, r));
        g = Math.max(0, Math.min(1, g));
        b = Math.max(0, Math.min(1, b));
        a = Math.max(0, Math.min(1, a));
        return this;
    }

    /** ABGR packed into a float, with the bit that would make a NaN cleared */
    public float toFloatBits() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
