// Stand-in for libGDX's Pixmap (the code makes one and disposes it; no native memory here).
package com.badlogic.gdx.graphics;

public class Pixmap {
    public Pixmap(int width, int height, Format format) {
    }

    public void dispose() {
    }

    public enum Format {
        RGBA8888
    }
}
