// Stand-in for libGDX's AndroidGL20: the GPU is a device stand-in, so every call does nothing;
// glGenTexture hands out fresh handles.
package app.android.graphics;

import com.badlogic.gdx.graphics.GL20;

public class AndroidGL20 implements GL20 {
    private int handles;

    public int glGenTexture() {
        return ++handles;
    }

    @Override
    public void glDepthMask(boolean flag) {
    }

    @Override
    public void glDisable(int cap) {
    }

    @Override
    public void glEnable(int cap) {
    }

    @Override
    public void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
    }
}
