// Stand-in for libGDX's FrameBuffer (the code never names it; its members are on c.b.a.q.t.d_2).
package com.badlogic.gdx.graphics.glutils;

public class FrameBuffer extends c.b.a.q.t.d_2 {
    public FrameBuffer(c.b.a.q.j.b_2 format, int width, int height, boolean hasDepth) {
        super(width, height);
    }
}
