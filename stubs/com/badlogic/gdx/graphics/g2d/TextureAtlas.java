// Stand-in for libGDX's TextureAtlas under its real name; only its AtlasRegion is named (the atlas itself is
// c.b.a.q.r.n).
package com.badlogic.gdx.graphics.g2d;

public class TextureAtlas {
    public static class AtlasRegion extends TextureRegion {
        public final String name;

        public AtlasRegion(com.badlogic.gdx.graphics.Texture texture, int x, int y, int width, int height, String name) {
            super(texture, x, y, width, height);
            this.name = name;
        }
    }
}
