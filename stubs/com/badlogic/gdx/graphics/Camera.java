// Stand-in for libGDX's OrthographicCamera (looking down -z, y up, zoom 1): unproject flips y against the
// graphics height as libGDX does.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class Camera {
    public final Vector3 position = new Vector3();
    public float viewportWidth, viewportHeight;
    public float near = 0, far = 100;
    public final Matrix4 projection = new Matrix4(), view = new Matrix4();
    public final Matrix4 combined = new Matrix4();

    public void update() {
        projection.setToOrtho(-viewportWidth / 2, viewportWidth / 2, -viewportHeight / 2, viewportHeight / 2, near, far);
        view.setToTranslation(-position.x, -position.y, -position.z);
        combined.set(projection).mul(view);
    }

    /** screen coordinates (y down) to world coordinates */
    public Vector3 unproject(Vector3 screen, float viewportX, float viewportY, float width, float height) {
        // Assumes no rotation and zoom 1, unlike libGDX, which inverts the combined matrix.
        float x = (screen.x - viewportX) * 2 / width - 1;
        float y = (((app.android.graphics.AndroidGraphics) Gdx.graphics).height - screen.y - viewportY) * 2 / height - 1;
        float z = 2 * screen.z - 1;
        screen.x = x * viewportWidth / 2 + position.x;
        screen.y = y * viewportHeight / 2 + position.y;
        screen.z = position.z - (z * (far - near) + far + near) / 2;
        return screen;
    }
}
