// Stand-in for libGDX's TextureArray: the code only walks its (empty) registry of managed texture arrays.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class TextureArray {
    public static final Map<Application, Array<TextureArray>> managedTextureArrays = new HashMap<>();
    public int glHandle;
    public TextureArrayData data;

    public void bind() {
    }
}
