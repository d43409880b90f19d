// Stand-in for libGDX's GLFrameBuffer: begin and end draw nothing; textureAttachments holds the colour texture;
// buffers is the (empty) registry of managed buffers.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class GLFrameBuffer {
    public static final Map<Application, Array<GLFrameBuffer>> buffers = new HashMap<>();

    public final Array<Texture> textureAttachments = new Array<>();

    public GLFrameBuffer(int width, int height) {
        textureAttachments.add(new Texture(width, height));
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
