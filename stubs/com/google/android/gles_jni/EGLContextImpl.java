// Stand-in for the platform's EGLContextImpl, which EGL10's constants create: the platform's one makes a
// native GL at once, which can't load on the JVM; this one holds none (the device stand-in is in EGLContext).
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends javax.microedition.khronos.egl.EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
