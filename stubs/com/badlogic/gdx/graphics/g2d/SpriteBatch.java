// Stand-in for libGDX's SpriteBatch, the base of the game's Renderer: its methods do nothing here (Renderer
// overrides them).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
    public void begin() {
    }

    public void end() {
    }

    public void setColor(float r, float g, float b, float a) {
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }

    public void setProjectionMatrix(Matrix4 projection) {
    }

    public void dispose() {
    }
}
