// Stand-in for libGDX's Gdx under its real name (only gl is read); the backend fills it with the same GL
// object as b.e.a.Runtime.h.
package com.badlogic.gdx;

public class Gdx {
    public static com.badlogic.gdx.graphics.GL20 gl;
}
