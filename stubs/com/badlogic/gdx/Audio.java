// Stand-in for libGDX's Audio interface (only newMusic).
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
    Music newMusic(FileHandle file);
}
