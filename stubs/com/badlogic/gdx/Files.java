// Stand-in for libGDX's Android Files: internal files are the app's assets, local files the app's files dir.
package com.badlogic.gdx;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;

public class Files {
    private final Context context;

    public Files(Context context) {
        this.context = context;
    }

    public FileHandle internal(String path) {
        return new FileHandle(path, context.getAssets(), null);
    }

    public FileHandle local(String path) {
        return new FileHandle(path, null, new java.io.File(context.getFilesDir(), path));
    }
}
