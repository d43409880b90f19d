// Stand-in for libGDX's Input interface (only catching a key, and the Back key's code).
package com.badlogic.gdx;

public interface Input {
    void setCatchKey(int keycode, boolean catchKey);

    class Keys {
        public static final int BACK = 4;
    }
}
