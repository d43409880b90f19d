// Stand-in for libGDX's ScreenAdapter.
package com.badlogic.gdx;

public class ScreenAdapter implements Screen {
}
