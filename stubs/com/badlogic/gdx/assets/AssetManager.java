// Stand-in for libGDX's AssetManager: load queues, finishLoading loads the queue (texture atlases from internal
// files), get gets.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private final Map<String, Class<?>> queue = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new LinkedHashMap<>();

    public <T> void load(String fileName, Class<T> type, Object parameters) {
        queue.put(fileName, type);
    }

    public void finishLoading() {
        for (Map.Entry<String, Class<?>> entry : queue.entrySet()) {
            // Any type but TextureAtlas throws here, whereas libGDX has loaders for many asset
            // types.
            if (entry.getValue() != TextureAtlas.class) {
                throw new GdxRuntimeException("No loader for type: " + entry.getValue().getSimpleName());
            }
            loaded.put(entry.getKey(), new TextureAtlas(Gdx.files.internal(entry.getKey())));
        }
        queue.clear();
    }

    public Object get(String fileName, boolean required) {
        Object asset = loaded.get(fileName);
        if (asset == null && required) {
            throw new GdxRuntimeException("Asset not loaded: " + fileName);
        }
        return asset;
    }

    /**
     * Forgets the assets without disposing them, unlike libGDX, which disposes each one.
     */
    public void dispose() {
        loaded.clear();
    }
}
