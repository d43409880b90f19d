// Stand-in for libGDX's Texture: no pixels are uploaded (no-op GPU); only the size is kept. managedTextures is
// the (empty) registry of managed textures.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class Texture {
    public static final Map<Application, Array<Texture>> managedTextures = new HashMap<>();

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

    public void reload() {
    }

    public void bind() {
    }

    public void dispose() {
    }
}
