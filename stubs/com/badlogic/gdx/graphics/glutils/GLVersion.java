// Stand-in for libGDX's GLVersion (nothing reads it back).
package com.badlogic.gdx.graphics.glutils;

public class GLVersion {
    public GLVersion(com.badlogic.gdx.Application.ApplicationType type, String version, String vendor, String renderer) {
    }
}
