// Stand-in for libGDX's Matrix4 (column-major 4x4, math done for real).
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4() {
        idt();
    }

    public Matrix4 idt() {
        java.util.Arrays.fill(val, 0);
        val[0] = val[5] = val[10] = val[15] = 1;
        return this;
    }

    public Matrix4 set(Matrix4 matrix) {
        System.arraycopy(matrix.val, 0, val, 0, 16);
        return this;
    }

    public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        idt();
        val[0] = 2 / (right - left);
        val[5] = 2 / (top - bottom);
        val[10] = -2 / (far - near);
        val[12] = -(right + left) / (right - left);
        val[13] = -(top + bottom) / (top - bottom);
        val[14] = -(far + near) / (far - near);
        return this;
    }

    public Matrix4 setToOrtho2D(float x, float y, float width, float height) {
        return setToOrtho(x, x + width, y, y + height, 0, 1);
    }

    public Matrix4 setToTranslation(float x, float y, float z) {
        idt();
        val[12] = x;
        val[13] = y;
        val[14] = z;
        return this;
    }

    /** this = this * matrix */
    public Matrix4 mul(Matrix4 matrix) {
        float[] a = val.clone(), b = matrix.val;
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += a[k * 4 + row] * b[col * 4 + k];
                }
                val[col * 4 + row] = sum;
            }
        }
        return this;
    }
}
