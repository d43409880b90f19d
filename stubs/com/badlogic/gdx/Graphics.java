// Stand-in for libGDX's Graphics interface and its BufferFormat.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.Cursor;

public interface Graphics {
    int getWidth();

    boolean supportsExtension(String extension);

    void setSystemCursor(Cursor.SystemCursor systemCursor);

    /** only coverage sampling is read. */
    class BufferFormat {
        public final boolean coverageSampling;

        public BufferFormat(int r, int g, int b, int a, int depth, int stencil, int samples, boolean coverageSampling) {
            this.coverageSampling = coverageSampling;
        }
    }
}
