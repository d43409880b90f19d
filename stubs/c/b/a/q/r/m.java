// Stand-in for libGDX's SpriteBatch, the base of the game's Renderer: the real-named methods do nothing here
// (Renderer overrides them) and the obfuscated names the game calls forward to them.
package c.b.a.q.r;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

public class m {
    public void begin() {
    }

    public void end() {
    }

    public void setColor(float r, float g, float b, float a) {
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }

    public void drawRotated(TextureRegion region, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation) {
    }

    public void drawFlipped(Texture texture, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation, int u, int v, int w, int h, boolean flipX,
            boolean flipY) {
    }

    public void setProjectionMatrix(Matrix4 projection) {
    }

    public void setBatchIndex(int batchIndex) {
    }

    public void dispose() {
    }

    public void n() {
        begin();
    }

    public void t() {
        end();
    }

    public void v(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    public void r(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    public void s(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
        drawRotated(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    public void drawRegion(TextureRegion region, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation) {
        drawRotated(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    public void q(Texture texture, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation, int u, int v, int w, int h, boolean flipX, boolean flipY) {
        drawFlipped(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, u, v, w, h, flipX,
                flipY);
    }

    public void drawTexture(Texture texture, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation, int u, int v, int w, int h, boolean flipX,
            boolean flipY) {
        drawFlipped(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, u, v, w, h, flipX,
                flipY);
    }

    public void w(Matrix4 projection) {
        setProjectionMatrix(projection);
    }

    public void x(int batchIndex) {
        setBatchIndex(batchIndex);
    }
}
