// Stand-in for libGDX's Vector2 (math done for real). Fields m/n are x/y; methods under both the obfuscated
// letters and the real names the code calls.
package com.badlogic.gdx.math;

public class Vector2 {
    public float m;
    public float n;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        m = x;
        n = y;
    }

    public Vector2(Vector2 v) {
        o(v);
    }

    /** add */
    public Vector2 a(Vector2 v) {
        m += v.m;
        n += v.n;
        return this;
    }

    /** angleDeg: 0 to 360, counter-clockwise from the x axis */
    public float b() {
        float angle = (float) Math.toDegrees(Math.atan2(n, m));
        return angle < 0 ? angle + 360 : angle;
    }

    /** dst */
    public float c(Vector2 v) {
        float dx = v.m - m, dy = v.n - n;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** interpolate */
    public Vector2 d(Vector2 target, float alpha, Interpolation interpolation) {
        float t = interpolation.apply(alpha);
        m += (target.m - m) * t;
        n += (target.n - n) * t;
        return this;
    }

    /** isZero */
    public boolean e() {
        return m == 0 && n == 0;
    }

    /** isZero(margin): the squared length is below margin */
    public boolean f(float margin) {
        return m * m + n * n < margin;
    }

    /** len */
    public float g() {
        return (float) Math.sqrt(m * m + n * n);
    }

    /** mulAdd */
    public Vector2 h(Vector2 v, float scalar) {
        m += v.m * scalar;
        n += v.n * scalar;
        return this;
    }

    /** nor */
    public Vector2 i() {
        float len = g();
        if (len != 0) {
            m /= len;
            n /= len;
        }
        return this;
    }

    /** rotate90: counter-clockwise for dir >= 0, clockwise otherwise */
    public Vector2 j(int dir) {
        float x = m;
        if (dir >= 0) {
            m = -n;
            n = x;
        } else {
            m = n;
            n = -x;
        }
        return this;
    }

    /** rotateDeg */
    public Vector2 k(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float x = m * cos - n * sin;
        n = m * sin + n * cos;
        m = x;
        return this;
    }

    /** scl */
    public Vector2 m(float scalar) {
        m *= scalar;
        n *= scalar;
        return this;
    }

    /** set */
    public Vector2 o(Vector2 v) {
        m = v.m;
        n = v.n;
        return this;
    }

    /** setAngleDeg: keeps the length */
    public Vector2 p(float degrees) {
        float len = g();
        m = len;
        n = 0;
        return k(degrees);
    }

    /** setLength */
    public Vector2 q(float len) {
        float old = m * m + n * n;
        return old == 0 || old == len * len ? this : m((float) Math.sqrt(len * len / old));
    }

    /** setZero */
    public Vector2 r() {
        m = 0;
        n = 0;
        return this;
    }

    /** sub */
    public Vector2 s(Vector2 v) {
        m -= v.m;
        n -= v.n;
        return this;
    }

    public Vector2 add(Vector2 v) {
        return a(v);
    }

    public float dst(Vector2 v) {
        return c(v);
    }

    public Vector2 interpolate(Vector2 target, float alpha, Interpolation interpolation) {
        return d(target, alpha, interpolation);
    }

    public Vector2 scl(float scalar) {
        return m(scalar);
    }

    public Vector2 set(Vector2 v) {
        return o(v);
    }

    @Override
    public String toString() {
        return "(" + m + "," + n + ")";
    }
}
