// Stand-in for libGDX's Mesh: nothing is uploaded (no-op GPU), but the index buffer is real because the
// renderer sets its position and limit. m and n are the obfuscated names of vertices and indices.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.nio.ShortBuffer;

public class Mesh {
    public final VertexData vertices = new VertexData();
    public final IndexData indices;
    public final VertexData m = vertices;
    public final IndexData n;
    public boolean autoBind = true;

    public Mesh(VertexDataType type, boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        indices = n = new IndexData(maxIndices);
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

        /** invalidate */
        public void b() {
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

        /** invalidate */
        public void b() {
        }
    }
}
