// Stand-in for libGDX's Polygon (math done for real): a local vertices, e/f origin, h/i scale, j dirty.
package c.b.a.r;

import com.badlogic.gdx.math.Vector2;

public class h {
    public float[] a;
    public float e, f;
    public float h = 1, i = 1;
    public boolean j = true;
    public float rotation;
    private float x, y;
    private float[] world;

    public h() {
        this(new float[0]);
    }

    public h(float[] vertices) {
        a = vertices;
    }

    /** getTransformedVertices: local vertices scaled, rotated about the origin and moved to the position */
    public float[] b() {
        if (!j && world != null && world.length == a.length) {
            return world;
        }
        j = false;
        world = new float[a.length];
        double rad = Math.toRadians(rotation);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        for (int k = 0; k < a.length; k += 2) {
            float px = (a[k] - e) * h, py = (a[k + 1] - f) * i;
            if (rotation != 0) {
                float rx = cos * px - sin * py;
                py = sin * px + cos * py;
                px = rx;
            }
            world[k] = px + x + e;
            world[k + 1] = py + y + f;
        }
        return world;
    }

    /** setPosition */
    public void c(float x, float y) {
        this.x = x;
        this.y = y;
        j = true;
    }

    /** setRotation */
    public void d(float degrees) {
        rotation = degrees;
        j = true;
    }

    /** contains (even-odd rule on the transformed vertices) */
    public boolean a(Vector2 point) {
        float[] v = b();
        boolean inside = false;
        for (int k = 0, prev = v.length - 2; k < v.length; prev = k, k += 2) {
            float x1 = v[k], y1 = v[k + 1], x2 = v[prev], y2 = v[prev + 1];
            if ((y1 < point.n && y2 >= point.n || y2 < point.n && y1 >= point.n)
                    && x1 + (point.n - y1) / (y2 - y1) * (x2 - x1) < point.m) {
                inside = !inside;
            }
        }
        return inside;
    }

    public boolean contains(Vector2 point) {
        return a(point);
    }
}
