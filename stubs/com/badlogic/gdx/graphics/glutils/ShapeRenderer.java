// Stand-in for libGDX's ShapeRenderer (the game's debug drawing): keeps the shape type, colour and matrix,
// draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public boolean autoShapeType;
    public final Color color = new Color(1, 1, 1, 1);
    public final ImmediateModeRenderer renderer = new ImmediateModeRenderer();
    public final Matrix4 projectionMatrix = new Matrix4();
    public boolean matrixDirty;
    public ShapeType shapeType;

    /**
     * The type is set even while a batch is open; libGDX's begin throws then, and its set throws
     * unless begin came first.
     */
    public void begin(ShapeType type) {
        shapeType = type;
    }

    public void end() {
        shapeType = null;
    }

    public void set(ShapeType type) {
        shapeType = type;
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public void line(float x, float y, float x2, float y2) {
    }

    public void rect(float x, float y, float width, float height) {
    }

    public void circle(float x, float y, float radius) {
    }

    public void line(float x, float y, float z, float x2, float y2, float z2, Color color1, Color color2) {
    }

    public void check(ShapeType preferred, ShapeType other, int newVertices) {
    }

    public void dispose() {
    }

    public enum ShapeType {
        Line, Filled
    }

    public static class ImmediateModeRenderer {
        public void color(float colorBits) {
        }

        public void vertex(float x, float y, float z) {
        }
    }
}
