package app.game;

import com.badlogic.gdx.math.Vector2;

/**
 * Ball trail helper: moves a point along a heading and copies it into a trail slot.
 */
public final class Trail {
    private Trail() {
    }

    /**
     * Scales heading by radius * k, adds step (the scaled heading) to point, then copies from
     * into out. Ball passes the same heading twice and the same point twice.
     */
    public static void place(float radius, float k, Vector2 heading, Vector2 point, Vector2 step, Vector2 out,
            Vector2 from) {
        heading.m(radius * k);
        point.a(step);
        out.o(from);
    }
}
