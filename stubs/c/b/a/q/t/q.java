// Stand-in for libGDX's ShapeRenderer (the game's debug drawing): keeps the shape type, colour and matrix,
// draws nothing.
package c.b.a.q.t;

import com.badlogic.gdx.math.Matrix4;

public class q {
    /** autoShapeType */
    public boolean u;
    /** color */
    public final com.badlogic.gdx.graphics.Color s = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
    /** renderer */
    public final ImmediateModeRenderer m = new ImmediateModeRenderer();
    /** projectionMatrix */
    public final Matrix4 o = new Matrix4();
    /** matrixDirty */
    public boolean n;
    public a_2 shapeType;

    /** begin */
    public void n(a_2 type) {
        shapeType = type;
    }

    /** end */
    public void s() {
        shapeType = null;
    }

    /** set */
    public void w(a_2 type) {
        shapeType = type;
    }

    /** setColor */
    public void x(float r, float g, float b, float a) {
        s.set(r, g, b, a);
    }

    /** line */
    public void t(float x, float y, float x2, float y2) {
    }

    /** rect */
    public void v(float x, float y, float width, float height) {
    }

    /** circle */
    public void r(float x, float y, float radius) {
    }

    /** line(x, y, z, x2, y2, z2, color1, color2) */
    public void u(float x, float y, float z, float x2, float y2, float z2, com.badlogic.gdx.graphics.Color color1, com.badlogic.gdx.graphics.Color color2) {
    }

    /** check(preferred, other, vertices) */
    public void q(a_2 preferred, a_2 other, int vertices) {
    }

    /** dispose */
    public void a() {
    }

    /** ShapeType */
    public enum a_2 {
        Line, Filled
    }

    public static class ImmediateModeRenderer {
        /** color(packed) */
        public void a(float colorBits) {
        }

        /** vertex */
        public void c(float x, float y, float z) {
        }
    }
}
