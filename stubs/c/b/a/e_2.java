// Stand-in for libGDX's Game: holds the current screen.
package c.b.a;

public abstract class e_2 implements com.badlogic.gdx.ApplicationListener {
    /** the current screen */
    public k a;

    /** setScreen */
    public void c(k screen) {
        a = screen;
    }

    public void setScreen(k screen) {
        c(screen);
    }
}
