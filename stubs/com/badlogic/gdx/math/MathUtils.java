// Stand-in for libGDX's MathUtils (the members the code calls).
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static final Random random = new Random();

    /** radians */
    public static float sin(float radians) {
        // Exact Math.sin; libGDX reads a lookup table, so its results differ slightly.
        return (float) Math.sin(radians);
    }

    /** radians */
    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static float cosDeg(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }

    public static float sinDeg(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    /** in [start, end) */
    public static float random(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    /** in [start, end] */
    public static int random(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }
}
