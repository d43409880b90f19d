// Stand-in for libGDX's TextureRegion (region math done for real): the texture, its texture coordinates
// u/v/u2/v2 and the region's width and height in pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public Texture texture;
    public float u, v, u2, v2;
    public int regionWidth, regionHeight;

    public TextureRegion() {
    }

    public TextureRegion(TextureRegion region) {
        texture = region.texture;
        setRegion(region.u, region.v, region.u2, region.v2);
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        setRegion(x, y, width, height);
    }

    public void setRegion(float u, float v, float u2, float v2) {
        // A 1x1 region keeps its coordinates here; libGDX moves them a quarter texel inward.
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
        regionWidth = Math.round(Math.abs(u2 - u) * texture.getWidth());
        regionHeight = Math.round(Math.abs(v2 - v) * texture.getHeight());
    }

    /** in pixels */
    public void setRegion(int x, int y, int width, int height) {
        float invWidth = 1f / texture.getWidth(), invHeight = 1f / texture.getHeight();
        setRegion(x * invWidth, y * invHeight, (x + width) * invWidth, (y + height) * invHeight);
        regionWidth = Math.abs(width);
        regionHeight = Math.abs(height);
    }

    /** a part of another region */
    public void setRegion(TextureRegion region, int x, int y, int width, int height) {
        texture = region.texture;
        setRegion(region.getRegionX() + x, region.getRegionY() + y, width, height);
    }

    public void flip(boolean x, boolean y) {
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

    public int getRegionX() {
        return Math.round(u * texture.getWidth());
    }

    public int getRegionY() {
        return Math.round(v * texture.getHeight());
    }

    public void setU(float u) {
        this.u = u;
        regionWidth = Math.round(Math.abs(u2 - u) * texture.getWidth());
    }

    public void setV(float v) {
        this.v = v;
        regionHeight = Math.round(Math.abs(v2 - v) * texture.getHeight());
    }

    public void setRegionWidth(int width) {
        if (u > u2) {
            setU(u2 + width / (float) texture.getWidth());
        } else {
            u2 = u + width / (float) texture.getWidth();
            regionWidth = Math.round(Math.abs(u2 - u) * texture.getWidth());
        }
    }

    public void setRegionHeight(int height) {
        if (v > v2) {
            setV(v2 + height / (float) texture.getHeight());
        } else {
            v2 = v + height / (float) texture.getHeight();
            regionHeight = Math.round(Math.abs(v2 - v) * texture.getHeight());
        }
    }
}
