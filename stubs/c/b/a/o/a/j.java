// Stand-in for libGDX's AndroidGL20: the GPU is a device stand-in, so every call does nothing.
package c.b.a.o.a;

public class j implements com.badlogic.gdx.graphics.GL20 {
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
