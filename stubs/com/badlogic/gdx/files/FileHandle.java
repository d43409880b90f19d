// Stand-in for libGDX's FileHandle: an internal file read from the app's assets, or a local file in the
// app's files dir (which can also be written).
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    public final String path;
    private final AssetManager assets;
    private final File file;

    public FileHandle(String path, AssetManager assets, File file) {
        this.path = path;
        this.assets = assets;
        this.file = file;
    }

    /**
     * Throws IOException here when the file or asset cannot be opened, whereas libGDX's read wraps
     * such failures in GdxRuntimeException.
     */
    public InputStream read() throws IOException {
        return assets != null ? assets.open(path) : new java.io.FileInputStream(file);
    }

    public boolean exists() {
        if (assets == null) {
            return file.exists();
        }
        try (InputStream in = assets.open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** UTF-8 */
    public String readString() {
        try (InputStream in = read()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path, e);
        }
    }

    /** UTF-8, appending or replacing */
    public void writeString(String text, boolean append) {
        if (assets != null) {
            throw new GdxRuntimeException("Cannot write to an internal file: " + path);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + path, e);
        }
    }

    /** a file in the same directory */
    public FileHandle sibling(String name) {
        int slash = path.lastIndexOf('/');
        String siblingPath = path.substring(0, slash + 1) + name;
        return new FileHandle(siblingPath, assets, file == null ? null : new File(file.getParentFile(), name));
    }

    @Override
    public String toString() {
        return path;
    }
}
