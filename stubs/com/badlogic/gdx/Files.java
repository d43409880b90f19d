// Stand-in for libGDX's Android Files: internal files are the app's assets, local files the app's files dir.
package com.badlogic.gdx;

import android.content.Context;

public class Files {
    private final Context context;

    public Files(Context context) {
        this.context = context;
    }

    /** internal */
    public c.b.a.p.a_2 b(String path) {
        return new c.b.a.p.a_2(path, context.getAssets(), null);
    }

    /** local */
    public c.b.a.p.a_2 d(String path) {
        return new c.b.a.p.a_2(path, null, new java.io.File(context.getFilesDir(), path));
    }
}
