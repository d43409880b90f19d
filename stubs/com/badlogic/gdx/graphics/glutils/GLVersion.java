// Stand-in for libGDX's GLVersion (nothing reads it back).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Application;

public class GLVersion {
    public GLVersion(Application.ApplicationType type, String version, String vendor, String renderer) {
    }
}
