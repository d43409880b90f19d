// Stand-in for libGDX's Game: holds the current screen.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
    public Screen screen;

    public void setScreen(Screen screen) {
        // This only stores the screen; libGDX also hides the old screen and shows and resizes the
        // new one.
        this.screen = screen;
    }
}
