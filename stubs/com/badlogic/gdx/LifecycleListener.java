// Stand-in for libGDX's LifecycleListener.
package com.badlogic.gdx;

public interface LifecycleListener {
    void resume();

    void pause();

    void dispose();
}
