// Stand-in for libGDX's InputProcessor (only the events the game handles).
package com.badlogic.gdx;

public interface InputProcessor {
    /** touchDown */
    boolean a(int screenX, int screenY, int pointer, int button);

    /** touchUp */
    boolean c(int screenX, int screenY, int pointer, int button);

    /** touchDragged */
    boolean g(int screenX, int screenY, int pointer);

    /** keyDown */
    boolean i(int keycode);
}
