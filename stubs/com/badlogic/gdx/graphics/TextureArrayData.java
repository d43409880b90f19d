// Stand-in for libGDX's TextureArrayData.
package com.badlogic.gdx.graphics;

public interface TextureArrayData {
    boolean isManaged();

    int getDepth();

    int getInternalFormat();

    int getGLType();

    int getWidth();

    int getHeight();
}
