// Stand-in for libGDX's Interpolation under its obfuscated name: a subclass, so d_2.f and d_2.h are the same
// curves as Interpolation.f and .h. Which curve c_4 is can't be read from the code; a smooth step here.
package c.b.a.r;

import com.badlogic.gdx.math.Interpolation;

public abstract class d_2 extends Interpolation {
    public static final Interpolation c_4 = new Interpolation() {
        @Override
        public float apply(float t) {
            return t * t * (3 - 2 * t);
        }
    };
}
