// Stand-in for libGDX's ShaderProgram: the no-op GPU takes every shader; uniforms and binding do nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class ShaderProgram {
    public void bind() {
    }

    public void setUniformMatrix(String name, Matrix4 matrix) {
    }

    public void setUniformi(String name, int value) {
    }

    public void setUniformf(String name, float value) {
    }

    public void setUniformf(String name, float a, float b, float c, float d) {
    }

    public void dispose() {
    }
}
