package app.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Float helpers shared by the table and menu layout: each one is the expression that the same
 * layout code writes out in full elsewhere.
 */
public final class MathOps {
    private MathOps() {
    }

    /** a / b * c + d, e.g. an offset of c cells of a / b from d. */
    public static float divMulAdd(float a, float b, float c, float d) {
        return a / b * c + d;
    }

    /** d - a / b * c, the mirror of divMulAdd. */
    public static float divMulSub(float a, float b, float c, float d) {
        return d - a / b * c;
    }

    /** d - a * b / c, e.g. the left edge of a sprite a * b wide centred c times on d. */
    public static float mulDivSub(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    /** a * b * c + d. */
    public static float mulMulAdd(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    /** a / b * c * d. */
    public static float divMulMul(float a, float b, float c, float d) {
        return a / b * c * d;
    }

    /** min(max, a / b * c / d), the frame-scaled progress of a timed slide. */
    public static float clampedRatio(float a, float b, float c, float d, float max) {
        return Math.min(max, a / b * c / d);
    }

    /** e - a / b * c / d, the start of a span a / b * c wide centred on e when d is 2. */
    public static float centeredStart(float a, float b, float c, float d, float e) {
        return e - a / b * c / d;
    }

    /** Draws region at x, y, a / b * c wide and size high. */
    public static void drawSquare(float a, float b, float c, Renderer batch, TextureRegion region, float x, float y,
            float size) {
        batch.draw(region, x, y, a / b * c, size);
    }

    /** Prints layout with its top lineHeight * lines below top. */
    public static void drawText(float lineHeight, float lines, float top, c.b.a.q.r.b_2 font, Renderer batch,
            c.b.a.q.r.d_2 layout, float x) {
        font.n(batch, layout, x, top - lineHeight * lines);
    }
}
