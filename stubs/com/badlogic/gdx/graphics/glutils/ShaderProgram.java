// Stand-in for libGDX's ShaderProgram: the no-op GPU compiles every shader given both sources; uniforms and
// binding do nothing. shaders is the (empty) registry of managed shaders.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class ShaderProgram {
    public static boolean pedantic = true;
    public static final ObjectMap<Application, Array<ShaderProgram>> shaders = new ObjectMap<>();

    public boolean isCompiled;
    public boolean invalidated;
    private final String log;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        // Null sources give an uncompiled shader here; libGDX throws IllegalArgumentException.
        isCompiled = vertexShader != null && fragmentShader != null;
        log = isCompiled ? "" : "Vertex or fragment shader source missing";
    }

    public boolean isCompiled() {
        return isCompiled;
    }

    public String getLog() {
        return log;
    }

    public void checkManaged() {
        invalidated = false;
    }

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
