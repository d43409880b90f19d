// Stand-in for libGDX's Files interface (internal and local files).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    FileHandle internal(String path);

    FileHandle local(String path);
}
