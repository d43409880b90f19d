// Stand-in for libGDX's FileHandle: an internal file read from the app's assets, or a local file in the
// app's files dir (which can also be written).
package c.b.a.p;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class a_2 {
    public final String path;
    private final AssetManager assets;
    private final File file;

    public a_2(String path, AssetManager assets, File file) {
        this.path = path;
        this.assets = assets;
        this.file = file;
    }

    public InputStream read() throws IOException {
        return assets != null ? assets.open(path) : new java.io.FileInputStream(file);
    }

    /** exists */
    public boolean b() {
        if (assets == null) {
            return file.exists();
        }
        try (InputStream in = assets.open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** readString (UTF-8) */
    public String m() {
        try (InputStream in = read()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new c.b.a.u.g("Error reading file: " + path, e);
        }
    }

    /** writeString (UTF-8), appending or replacing */
    public void q(String text, boolean append) {
        if (assets != null) {
            throw new c.b.a.u.g("Cannot write to an internal file: " + path);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new c.b.a.u.g("Error writing file: " + path, e);
        }
    }

    /** a file in the same directory */
    public a_2 sibling(String name) {
        int slash = path.lastIndexOf('/');
        String siblingPath = path.substring(0, slash + 1) + name;
        return new a_2(siblingPath, assets, file == null ? null : new File(file.getParentFile(), name));
    }

    @Override
    public String toString() {
        return path;
    }
}
