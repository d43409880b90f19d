// Stand-in for libGDX's Vector2 (math done for real).
package com.badlogic.gdx.math;

public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 v) {
        set(v);
    }

    public Vector2 add(Vector2 v) {
        x += v.x;
        y += v.y;
        return this;
    }

    /** 0 to 360, counter-clockwise from the x axis */
    public float angleDeg() {
        float angle = (float) Math.toDegrees(Math.atan2(y, x));
        return angle < 0 ? angle + 360 : angle;
    }

    public float dst(Vector2 v) {
        float dx = v.x - x, dy = v.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public Vector2 interpolate(Vector2 target, float alpha, Interpolation interpolation) {
        float t = interpolation.apply(alpha);
        x += (target.x - x) * t;
        y += (target.y - y) * t;
        return this;
    }

    public boolean isZero() {
        return x == 0 && y == 0;
    }

    /** the squared length is below margin */
    public boolean isZero(float margin) {
        return x * x + y * y < margin;
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public Vector2 mulAdd(Vector2 v, float scalar) {
        x += v.x * scalar;
        y += v.y * scalar;
        return this;
    }

    public Vector2 nor() {
        float len = len();
        if (len != 0) {
            x /= len;
            y /= len;
        }
        return this;
    }

    /** counter-clockwise for dir >= 0, clockwise otherwise */
    public Vector2 rotate90(int dir) {
        float oldX = x;
        if (dir >= 0) {
            x = -y;
            y = oldX;
        } else {
            x = y;
            y = -oldX;
        }
        return this;
    }

    public Vector2 rotateDeg(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float newX = x * cos - y * sin;
        y = x * sin + y * cos;
        x = newX;
        return this;
    }

    public Vector2 scl(float scalar) {
        x *= scalar;
        y *= scalar;
        return this;
    }

    public Vector2 set(Vector2 v) {
        x = v.x;
        y = v.y;
        return this;
    }

    /** keeps the length */
    public Vector2 setAngleDeg(float degrees) {
        float len = len();
        x = len;
        y = 0;
        return rotateDeg(degrees);
    }

    public Vector2 setLength(float len) {
        float old = x * x + y * y;
        return old == 0 || old == len * len ? this : scl((float) Math.sqrt(len * len / old));
    }

    public Vector2 setZero() {
        x = 0;
        y = 0;
        return this;
    }

    public Vector2 sub(Vector2 v) {
        x -= v.x;
        y -= v.y;
        return this;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
