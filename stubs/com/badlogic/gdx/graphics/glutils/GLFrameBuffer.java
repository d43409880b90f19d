// Stand-in for libGDX's GLFrameBuffer: begin and end draw nothing; textureAttachments holds the colour texture;
// buffers is the (empty) registry of managed buffers.
package com.badlogic.gdx.graphics.glutils;

import java.util.HashMap;
import java.util.Map;

public class GLFrameBuffer {
    public static final Map<com.badlogic.gdx.Application, com.badlogic.gdx.utils.Array<GLFrameBuffer>> buffers = new HashMap<>();

    public final com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.Texture> textureAttachments = new com.badlogic.gdx.utils.Array<>();

    public GLFrameBuffer(int width, int height) {
        textureAttachments.add(new com.badlogic.gdx.graphics.Texture(width, height));
    }

    public void build() {
    }

    public void begin() {
    }

    public void end() {
    }

    public void dispose() {
    }
}
