// Stand-in for libGDX's Gdx (static holders) under its obfuscated name; the backend (app.android.graphics.b_2)
// fills it.
package b.e.a;

public class Runtime {
    public static c.b.a.c_2 c_4;
    public static c.b.a.f d;
    public static Object e;
    public static c.b.a.b_2 f;
    public static com.badlogic.gdx.Files g;
    public static com.badlogic.gdx.graphics.GL20 h;
    public static com.badlogic.gdx.graphics.GL20 i;
}
