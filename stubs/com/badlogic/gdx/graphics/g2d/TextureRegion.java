// Stand-in for libGDX's TextureRegion (region math done for real). a is the texture, f/g the region's width
// and height in pixels, u/v/u2/v2 its texture coordinates; the methods are under their obfuscated letters.
package com.badlogic.gdx.graphics.g2d;

import c.b.a.q.l;

public class TextureRegion {
    public l a;
    public float u, v, u2, v2;
    public int f, g;

    public TextureRegion() {
    }

    public TextureRegion(TextureRegion region) {
        a = region.a;
        setRegion(region.u, region.v, region.u2, region.v2);
    }

    public TextureRegion(l texture, int x, int y, int width, int height) {
        a = texture;
        e(x, y, width, height);
    }

    public void setRegion(float u, float v, float u2, float v2) {
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
        f = Math.round(Math.abs(u2 - u) * a.w());
        g = Math.round(Math.abs(v2 - v) * a.v());
    }

    /** setRegion(x, y, width, height) in pixels */
    public void e(int x, int y, int width, int height) {
        float invWidth = 1f / a.w(), invHeight = 1f / a.v();
        setRegion(x * invWidth, y * invHeight, (x + width) * invWidth, (y + height) * invHeight);
        f = Math.abs(width);
        g = Math.abs(height);
    }

    /** setRegion(region, x, y, width, height): a part of another region */
    public void g(TextureRegion region, int x, int y, int width, int height) {
        a = region.a;
        e(region.b() + x, region.c() + y, width, height);
    }

    /** flip */
    public void a(boolean x, boolean y) {
        if (x) {
            float tmp = u;
            u = u2;
            u2 = tmp;
        }
        if (y) {
            float tmp = v;
            v = v2;
            v2 = tmp;
        }
    }

    /** getRegionX */
    public int b() {
        return Math.round(u * a.w());
    }

    /** getRegionY */
    public int c() {
        return Math.round(v * a.v());
    }

    /** setU */
    public void j(float u) {
        this.u = u;
        f = Math.round(Math.abs(u2 - u) * a.w());
    }

    /** setV */
    public void l(float v) {
        this.v = v;
        g = Math.round(Math.abs(v2 - v) * a.v());
    }

    /** setRegionWidth */
    public void i(int width) {
        if (u > u2) {
            j(u2 + width / (float) a.w());
        } else {
            u2 = u + width / (float) a.w();
            f = Math.round(Math.abs(u2 - u) * a.w());
        }
    }

    /** setRegionHeight */
    public void h(int height) {
        if (v > v2) {
            l(v2 + height / (float) a.v());
        } else {
            v2 = v + height / (float) a.v();
            g = Math.round(Math.abs(v2 - v) * a.v());
        }
    }
}
