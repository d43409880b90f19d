// Stand-in for libGDX's AbstractGraphics, the base of app.android.graphics.AndroidGraphics.
package com.badlogic.gdx;

public abstract class AbstractGraphics implements Graphics {
}
