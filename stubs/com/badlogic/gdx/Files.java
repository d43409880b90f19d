// Stand-in for libGDX's Android Files: internal files are the app's assets, local files the app's files dir.
package com.badlogic.gdx;

import android.content.Context;

public class Files {
    private final Context context;

    public Files(Context context) {
        this.context = context;
    }

    public com.badlogic.gdx.files.FileHandle internal(String path) {
        return new com.badlogic.gdx.files.FileHandle(path, context.getAssets(), null);
    }

    public com.badlogic.gdx.files.FileHandle local(String path) {
        return new com.badlogic.gdx.files.FileHandle(path, null, new java.io.File(context.getFilesDir(), path));
    }
}
