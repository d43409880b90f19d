// Stand-in for libGDX's Viewport: the world spans the screen bounds (as a ScreenViewport).
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;

public class Viewport {
    public Camera camera = new Camera();
    public int screenWidth, screenHeight;

    /**
     * No GL viewport is set here; libGDX's apply calls glViewport with the screen bounds.
     */
    public void apply(boolean centerCamera) {
        camera.viewportWidth = screenWidth;
        camera.viewportHeight = screenHeight;
        if (centerCamera) {
            camera.position.set(screenWidth / 2f, screenHeight / 2f, 0);
        }
        camera.update();
    }

    public Camera getCamera() {
        return camera;
    }

    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        apply(centerCamera);
    }
}
