// Stand-in for libGDX's GdxEglConfigChooser: the device stand-in has one config, so nothing is chosen.
package com.badlogic.gdx.backends.android.surfaceview;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class GdxEglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public GdxEglConfigChooser(int r, int g, int b, int a, int depth, int stencil, int numSamples) {
    }

    /**
     * Returns null here; libGDX returns a matching config.
     */
    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        return null;
    }
}
