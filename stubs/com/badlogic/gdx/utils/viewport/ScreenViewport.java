// Stand-in for libGDX's ScreenViewport: one world unit per pixel.
package com.badlogic.gdx.utils.viewport;

public class ScreenViewport extends Viewport {
}
