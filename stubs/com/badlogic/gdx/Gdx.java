// Stand-in for libGDX's Gdx (static holders); the backend (app.android.graphics.AndroidApplication) fills it.
package com.badlogic.gdx;

public class Gdx {
    public static com.badlogic.gdx.Application app;
    public static com.badlogic.gdx.Graphics graphics;
    public static Object audio;
    public static com.badlogic.gdx.AbstractInput input;
    public static Files files;
    public static com.badlogic.gdx.graphics.GL20 gl;
    public static com.badlogic.gdx.graphics.GL20 gl20;
}
