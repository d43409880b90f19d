// Stand-in for libGDX's InputAdapter: every event is left unhandled unless overridden.
package c.b.a;

public class h implements com.badlogic.gdx.InputProcessor {
    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean c(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean g(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean i(int keycode) {
        return false;
    }
}
