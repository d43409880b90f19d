// Stand-in for libGDX's AndroidFiles: internal files are the app's assets, local files the app's files dir.
package app.android.graphics;

import android.content.Context;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

public class AndroidFiles implements Files {
    private final Context context;

    public AndroidFiles(Context context) {
        this.context = context;
    }

    @Override
    public FileHandle internal(String path) {
        return new FileHandle(path, context.getAssets(), null);
    }

    @Override
    public FileHandle local(String path) {
        return new FileHandle(path, null, new java.io.File(context.getFilesDir(), path));
    }
}
