// Stand-in for libGDX's VertexAttribute (nothing reads it back).
package com.badlogic.gdx.graphics;

public class VertexAttribute {
    public VertexAttribute(int usage, int numComponents, String alias, int unit) {
    }
}
