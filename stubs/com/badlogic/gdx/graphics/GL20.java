// Stand-in for libGDX's GL20 (the constants and calls the code uses; the GPU is a no-op device).
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_TRIANGLES = 4;
    int GL_SRC_ALPHA = 0x302;
    int GL_ONE_MINUS_SRC_ALPHA = 0x303;

    void glDepthMask(boolean flag);

    void glDisable(int cap);

    void glEnable(int cap);

    void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha);
}
