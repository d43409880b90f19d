// Stand-in for libGDX's Polygon (math done for real).
package com.badlogic.gdx.math;

public class Polygon {
    public float[] localVertices;
    public float originX, originY;
    public float scaleX = 1, scaleY = 1;
    public boolean dirty = true;
    public float rotation;
    private float x, y;
    private float[] worldVertices;

    public Polygon() {
        this(new float[0]);
    }

    public Polygon(float[] vertices) {
        localVertices = vertices;
    }

    /** local vertices scaled, rotated about the origin and moved to the position */
    public float[] getTransformedVertices() {
        if (!dirty && worldVertices != null && worldVertices.length == localVertices.length) {
            return worldVertices;
        }
        dirty = false;
        // A new array each time the vertices are recomputed; libGDX refills the same one, so here
        // an array returned earlier keeps the old positions.
        worldVertices = new float[localVertices.length];
        double rad = Math.toRadians(rotation);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        for (int k = 0; k < localVertices.length; k += 2) {
            float px = (localVertices[k] - originX) * scaleX, py = (localVertices[k + 1] - originY) * scaleY;
            if (rotation != 0) {
                float rx = cos * px - sin * py;
                py = sin * px + cos * py;
                px = rx;
            }
            worldVertices[k] = px + x + originX;
            worldVertices[k + 1] = py + y + originY;
        }
        return worldVertices;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        dirty = true;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
        dirty = true;
    }

    /** even-odd rule on the transformed vertices */
    public boolean contains(Vector2 point) {
        float[] v = getTransformedVertices();
        boolean inside = false;
        for (int k = 0, prev = v.length - 2; k < v.length; prev = k, k += 2) {
            float x1 = v[k], y1 = v[k + 1], x2 = v[prev], y2 = v[prev + 1];
            if ((y1 < point.y && y2 >= point.y || y2 < point.y && y1 >= point.y)
                    && x1 + (point.y - y1) / (y2 - y1) * (x2 - x1) < point.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
