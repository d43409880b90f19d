// Stand-in for libGDX's ShaderProgram under its obfuscated name. The no-op GPU compiles every shader given
// both sources (n, isCompiled); F is the (empty) registry of managed shaders.
package c.b.a.q.t;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class p extends ShaderProgram {
    /** pedantic */
    public static boolean E = true;
    public static final c.b.a.u.t<c.b.a.c_2, c.b.a.u.a_2<p>> F = new c.b.a.u.t<>();

    /** isCompiled */
    public boolean n;
    /** invalidated */
    public boolean B;
    private final String log;

    public p(String vertexShader, String fragmentShader) {
        n = vertexShader != null && fragmentShader != null;
        log = n ? "" : "Vertex or fragment shader source missing";
    }

    public boolean isSupported() {
        return n;
    }

    /** getLog */
    public String w() {
        return log;
    }

    /** checkManaged */
    public void n() {
        B = false;
    }

    /** dispose */
    public void a() {
        dispose();
    }
}
