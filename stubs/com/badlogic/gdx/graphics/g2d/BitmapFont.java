// Stand-in for libGDX's BitmapFont: drawing text is a no-op (no GPU).
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
    public void draw(SpriteBatch batch, GlyphLayout layout, float x, float y) {
    }

    public void dispose() {
    }
}
