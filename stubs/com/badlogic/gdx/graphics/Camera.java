// Stand-in for libGDX's OrthographicCamera (looking down -z, y up, zoom 1): f is the combined matrix; a is
// unproject, which flips y against the graphics height as libGDX does.
package com.badlogic.gdx.graphics;

import c.b.a.r.m;
import com.badlogic.gdx.math.Matrix4;

public class Camera {
    public final m position = new m();
    public float viewportWidth, viewportHeight;
    public float near = 0, far = 100;
    public final Matrix4 projection = new Matrix4(), view = new Matrix4();
    /** combined */
    public final Matrix4 f = new Matrix4();

    public void update() {
        projection.setToOrtho(-viewportWidth / 2, viewportWidth / 2, -viewportHeight / 2, viewportHeight / 2, near, far);
        view.setToTranslation(-position.m, -position.n, -position.o);
        f.set(projection).mul(view);
    }

    /** unproject: screen coordinates (y down) to world coordinates */
    public m a(m screen, float viewportX, float viewportY, float width, float height) {
        float x = (screen.m - viewportX) * 2 / width - 1;
        float y = (((c.b.a.o.a.l) b.e.a.Runtime.d).surfaceHeight - screen.n - viewportY) * 2 / height - 1;
        float z = 2 * screen.o - 1;
        screen.m = x * viewportWidth / 2 + position.m;
        screen.n = y * viewportHeight / 2 + position.n;
        screen.o = position.o - (z * (far - near) + far + near) / 2;
        return screen;
    }
}
