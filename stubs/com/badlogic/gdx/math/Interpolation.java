// Stand-in for libGDX's Interpolation: the curves the code uses (linear, smooth step, ease in-out, in and out
// of the second power), as libGDX computes them.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation linear = new Interpolation() {
        @Override
        public float apply(float t) {
            return t;
        }
    };
    public static final Interpolation smooth = new Interpolation() {
        @Override
        public float apply(float t) {
            return t * t * (3 - 2 * t);
        }
    };
    public static final Interpolation pow2 = new Interpolation() {
        @Override
        public float apply(float t) {
            return t <= 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
        }
    };
    public static final Interpolation pow2In = new Interpolation() {
        @Override
        public float apply(float t) {
            return t * t;
        }
    };
    public static final Interpolation pow2Out = new Interpolation() {
        @Override
        public float apply(float t) {
            return 1 - (1 - t) * (1 - t);
        }
    };

    public abstract float apply(float alpha);
}
