// Stand-in for libGDX's MathUtils under its obfuscated name (shares the real-named class's Random).
package c.b.a.r;

import java.util.Random;

public class e_2 extends com.badlogic.gdx.math.MathUtils {
    public static final Random a = random;

    /** sin (radians) */
    public static float b(float radians) {
        return (float) Math.sin(radians);
    }

    /** cos (radians) */
    public static float h(float radians) {
        return (float) Math.cos(radians);
    }

    /** random float in [start, end) */
    public static float e(float start, float end) {
        return start + a.nextFloat() * (end - start);
    }

    /** random int in [start, end] */
    public static int f(int start, int end) {
        return start + a.nextInt(end - start + 1);
    }
}
