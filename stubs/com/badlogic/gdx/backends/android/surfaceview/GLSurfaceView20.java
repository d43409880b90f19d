// Stand-in for libGDX's GLSurfaceView20 with the GPU as a device stand-in: there is no GL thread. The view
// keeps its renderer and drives it on the main looper: onSurfaceCreated and onSurfaceChanged once it has a
// size, then onDrawFrame every 16 ms while rendering continuously (or once per requestRender), so frames run
// when Robolectric's clock moves. The GL it hands over does nothing and reports OpenGL ES 2.0.
package com.badlogic.gdx.backends.android.surfaceview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceView20 extends GLSurfaceView {
    public static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::drawFrame;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> {
                if (method.getReturnType() == String.class) {
                    switch ((Integer) args[0]) {
                        case GL10.GL_VERSION: return "OpenGL ES 2.0";
                        case GL10.GL_VENDOR: return "device stand-in";
                        case GL10.GL_RENDERER: return "no-op renderer";
                        default: return "";
                    }
                }
                return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
            });
    private Renderer renderer;
    private boolean surfaceCreated;
    private boolean continuous = true;
    private boolean paused;

    /**
     * Both arguments are ignored here; libGDX uses the strategy to measure the view and the
     * version to pick the EGL context.
     */
    public GLSurfaceView20(Context context, ResolutionStrategy resolutionStrategy, int glesVersion) {
        super(context);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setRenderMode(int renderMode) {
        continuous = renderMode == RENDERMODE_CONTINUOUSLY;
        schedule(0);
    }

    @Override
    public void requestRender() {
        schedule(0);
    }

    /** Draws one last frame, so that a pending pause reaches the renderer, then stops drawing. */
    @Override
    public void onPause() {
        if (surfaceCreated && !paused) {
            handler.removeCallbacks(frame);
            renderer.onDrawFrame(gl);
        }
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
        schedule(0);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        handler.post(() -> {
            if (!surfaceCreated) {
                renderer.onSurfaceCreated(gl, new EGLConfig() { });
                surfaceCreated = true;
            }
            renderer.onSurfaceChanged(gl, width, height);
            schedule(0);
        });
    }

    private void schedule(long delayMillis) {
        handler.removeCallbacks(frame);
        if (surfaceCreated && !paused) {
            handler.postDelayed(frame, delayMillis);
        }
    }

    private void drawFrame() {
        renderer.onDrawFrame(gl);
        if (continuous) {
            schedule(FRAME_MILLIS);
        }
    }

    // No GL thread: the surface callbacks have nothing to hand over.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }
}
