// Stand-in for libGDX's Cubemap: the code only walks its (empty) registry of managed cubemaps.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class Cubemap {
    public static final Map<Application, Array<Cubemap>> managedCubemaps = new HashMap<>();
    public int glHandle;
    public Object data;

    /**
     * Empty here; libGDX uploads the data.
     */
    public void load(Object data) {
    }
}
