// Stand-in for libGDX's Music interface.
package com.badlogic.gdx.audio;

public interface Music {
    void setLooping(boolean isLooping);

    void dispose();

    void pause();

    void play();
}
