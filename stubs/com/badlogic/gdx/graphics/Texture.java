// Stand-in for libGDX's Texture: no pixels are uploaded (no-op GPU); only the size is kept.
package com.badlogic.gdx.graphics;

public class Texture {
    protected final int width, height;

    public Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void bind() {
    }

    public void dispose() {
    }
}
