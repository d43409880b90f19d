// Stand-in for libGDX's Gdx under a third name (app, graphics, input); the backend fills it with the same
// objects as b.e.a.Runtime.
package platform.engine.core;

public class Runtime {
    public static c.b.a.c_2 app;
    public static c.b.a.f graphics;
    public static c.b.a.b_2 host;
}
