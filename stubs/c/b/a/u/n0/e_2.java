// Stand-in for libGDX's Viewport: a is its camera; the world spans the screen bounds (as a ScreenViewport).
package c.b.a.u.n0;

import com.badlogic.gdx.graphics.Camera;

public class e_2 {
    /** camera */
    public Camera a = new Camera();
    public int screenWidth, screenHeight;

    /** apply */
    public void a(boolean centerCamera) {
        a.viewportWidth = screenWidth;
        a.viewportHeight = screenHeight;
        if (centerCamera) {
            a.position.e(screenWidth / 2f, screenHeight / 2f, 0);
        }
        a.update();
    }

    /** getCamera */
    public Camera b() {
        return a;
    }

    /** update */
    public void c(int screenWidth, int screenHeight, boolean centerCamera) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        a(centerCamera);
    }
}
