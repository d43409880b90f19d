// Stand-in for libGDX's Interpolation. Which curve each letter is can't be read from the code; these are the
// plain ease curves that fit their uses (a linear, f ease in-out, g ease in, h ease out, c_4 a smooth step).
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation a = new Interpolation() {
        @Override
        public float apply(float t) {
            return t;
        }
    };
    public static final Interpolation c_4 = new Interpolation() {
        @Override
        public float apply(float t) {
            return t * t * (3 - 2 * t);
        }
    };
    public static final Interpolation f = new Interpolation() {
        @Override
        public float apply(float t) {
            return t <= 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
        }
    };
    public static final Interpolation g = new Interpolation() {
        @Override
        public float apply(float t) {
            return t * t;
        }
    };
    public static final Interpolation h = new Interpolation() {
        @Override
        public float apply(float t) {
            return 1 - (1 - t) * (1 - t);
        }
    };

    public abstract float apply(float alpha);
}
