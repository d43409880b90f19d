// Stand-in for libGDX's TextureAtlas: parses the .atlas text (pages with their size, named regions with
// xy/size or bounds, rotate) into regions over size-only textures.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
    public final List<AtlasRegion> regions = new ArrayList<>();

    public TextureAtlas(FileHandle atlasFile) {
        String pageName = null;
        int pageWidth = 0, pageHeight = 0;
        Texture texture = null;
        String regionName = null;
        int[] bounds = null;
        boolean rotate = false;
        boolean pageStart = true;
        for (String raw : (atlasFile.readString() + "\n\n").split("\r?\n", -1)) {
            String line = raw.trim();
            int colon = line.indexOf(':');
            if (line.isEmpty() || colon < 0) {
                if (regionName != null && bounds != null) {
                    if (texture == null) {
                        texture = pageWidth > 0 ? new Texture(pageWidth, pageHeight) : pngSize(atlasFile.sibling(pageName));
                    }
                    int w = rotate ? bounds[3] : bounds[2], h = rotate ? bounds[2] : bounds[3];
                    regions.add(new AtlasRegion(texture, bounds[0], bounds[1], w, h, regionName));
                }
                regionName = null;
                bounds = null;
                rotate = false;
                if (line.isEmpty()) {
                    pageStart = true;
                } else if (pageStart) {
                    pageName = line;
                    pageWidth = pageHeight = 0;
                    texture = null;
                    pageStart = false;
                } else {
                    regionName = line;
                }
                continue;
            }
            // Keys other than page size, bounds, xy, size and rotate (such as filter, format,
            // orig, offset, index or split) are skipped here, whereas libGDX reads them into its
            // pages and regions.
            String key = line.substring(0, colon).trim();
            String[] values = line.substring(colon + 1).split(",");
            if (regionName == null) {
                if (key.equals("size")) {
                    pageWidth = Integer.parseInt(values[0].trim());
                    pageHeight = Integer.parseInt(values[1].trim());
                }
            } else if (key.equals("bounds")) {
                bounds = new int[] {parse(values[0]), parse(values[1]), parse(values[2]), parse(values[3])};
            } else if (key.equals("xy")) {
                bounds = bounds == null ? new int[4] : bounds;
                bounds[0] = parse(values[0]);
                bounds[1] = parse(values[1]);
            } else if (key.equals("size")) {
                bounds = bounds == null ? new int[4] : bounds;
                bounds[2] = parse(values[0]);
                bounds[3] = parse(values[1]);
            } else if (key.equals("rotate")) {
                rotate = !values[0].trim().equals("false");
            }
        }
    }

    private static int parse(String value) {
        return Integer.parseInt(value.trim());
    }

    /** a texture of the page image's size, read from its PNG header */
    private static Texture pngSize(FileHandle image) {
        try (InputStream in = image.read()) {
            DataInputStream data = new DataInputStream(in);
            // Only the width and height from the PNG IHDR chunk, which follow the signature and
            // the chunk's length and type, are read here, whereas libGDX decodes and uploads the
            // whole page image.
            data.skipBytes(16);
            return new Texture(data.readInt(), data.readInt());
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading atlas page: " + image, e);
        }
    }

    /** the first region of that name, or null */
    public AtlasRegion findRegion(String name) {
        for (AtlasRegion region : regions) {
            if (region.name.equals(name)) {
                return region;
            }
        }
        return null;
    }

    /**
     * Disposes nothing, unlike libGDX, which disposes its page textures here.
     */
    public void dispose() {
    }

    public static class AtlasRegion extends TextureRegion {
        public final String name;

        public AtlasRegion(Texture texture, int x, int y, int width, int height, String name) {
            super(texture, x, y, width, height);
            this.name = name;
        }
    }
}
