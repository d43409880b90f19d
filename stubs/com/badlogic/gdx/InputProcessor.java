// Stand-in for libGDX's InputProcessor (only the events the game handles).
package com.badlogic.gdx;

public interface InputProcessor {
    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean keyDown(int keycode);
}
