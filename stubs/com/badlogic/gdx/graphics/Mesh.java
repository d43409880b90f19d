// Stand-in for libGDX's Mesh: nothing is uploaded (no-op GPU), but the index buffer is real because the
// renderer sets its position and limit. meshes is the (empty) registry of managed meshes.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;

import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Map;

public class Mesh {
    public static final Map<Application, Array<Mesh>> meshes = new HashMap<>();

    public final VertexData vertices = new VertexData();
    public final IndexData indices;
    public boolean autoBind = true;

    /**
     * Only the index capacity is used; vertices are never kept, and render draws nothing, unlike
     * libGDX, which uploads them to the GPU and draws them.
     */
    public Mesh(VertexDataType type, boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        indices = new IndexData(maxIndices);
    }

    public void render(ShaderProgram shader, int primitiveType, int offset, int count, boolean autoBind) {
    }

    public void dispose() {
    }

    public enum VertexDataType {
        VertexArray
    }

    public static class VertexData {
        public void setVertices(float[] vertices, int offset, int count) {
        }

        public void invalidate() {
        }
    }

    public static class IndexData {
        private final ShortBuffer buffer;

        IndexData(int maxIndices) {
            buffer = ShortBuffer.allocate(maxIndices);
        }

        public void setIndices(short[] indices, int offset, int count) {
            buffer.clear();
            buffer.put(indices, offset, count);
            buffer.flip();
        }

        public ShortBuffer getBuffer(boolean forWriting) {
            return buffer;
        }

        public void invalidate() {
        }
    }
}
