// Stand-in for libGDX's MathUtils (the members the code calls).
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static final Random random = new Random();

    public static float cosDeg(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }

    public static float sinDeg(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }
}
