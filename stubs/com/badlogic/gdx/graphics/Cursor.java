// Stand-in for libGDX's Cursor (only its SystemCursor).
package com.badlogic.gdx.graphics;

public interface Cursor {
    enum SystemCursor {
        Arrow, Ibeam, Crosshair, Hand, HorizontalResize, VerticalResize, NWSEResize, NESWResize, AllResize,
        NotAllowed, None
    }
}
