// Stand-in for libGDX's Audio interface (only newMusic).
package com.badlogic.gdx;

public interface Audio {
    com.badlogic.gdx.audio.Music newMusic(com.badlogic.gdx.files.FileHandle file);
}
