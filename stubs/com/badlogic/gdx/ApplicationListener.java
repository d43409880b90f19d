// Stand-in for libGDX's ApplicationListener (only the two methods the backend calls).
package com.badlogic.gdx;

public interface ApplicationListener {
    void pause();

    void render();
}
