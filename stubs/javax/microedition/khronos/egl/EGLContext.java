// Stand-in for the device's EGL, under the platform's entry point javax.microedition.khronos.egl.EGLContext
// (on the JVM the platform's EGL is native and can't load; this class comes before android-all on the class
// path). getEGL hands out a device with one display and one OpenGL ES 2.0 config (RGBA8888, 16-bit depth).
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final EGLDisplay DISPLAY = new EGLDisplay() { };
    private static final EGLConfig CONFIG = new EGLConfig() { };
    private static final EGL DEVICE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                        return DISPLAY;
                    case "eglInitialize":
                        // The version reported is always 1.4, not the driver's own.
                        if (args[1] != null) {
                            ((int[]) args[1])[0] = 1;
                            ((int[]) args[1])[1] = 4;
                        }
                        return true;
                    case "eglChooseConfig":
                        // The attribute list is ignored, so one config matches any request.
                        if (args[2] != null && (Integer) args[3] > 0) {
                            ((EGLConfig[]) args[2])[0] = CONFIG;
                        }
                        ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib":
                        Integer value = attribute((Integer) args[2]);
                        if (value != null) {
                            ((int[]) args[3])[0] = value;
                        }
                        return value != null;
                    case "eglGetError":
                        return EGL10.EGL_SUCCESS;
                    default:
                        // Other boolean calls return true, and calls such as eglCreateContext
                        // return null, not a handle or an EGL_NO_ constant.
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    private static Integer attribute(int attribute) {
        switch (attribute) {
            case EGL10.EGL_RED_SIZE:
            case EGL10.EGL_GREEN_SIZE:
            case EGL10.EGL_BLUE_SIZE:
            case EGL10.EGL_ALPHA_SIZE:
                return 8;
            case EGL10.EGL_DEPTH_SIZE:
                return 16;
            case EGL10.EGL_STENCIL_SIZE:
            case EGL10.EGL_SAMPLES:
                return 0;
            case EGL10.EGL_RENDERABLE_TYPE:
                return EGL_OPENGL_ES2_BIT;
            default:
                return null;
        }
    }

    public static EGL getEGL() {
        return DEVICE;
    }

    public abstract GL getGL();
}
