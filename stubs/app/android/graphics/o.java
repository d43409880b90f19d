// Stand-in for libGDX's AndroidMusic: no sound, only the playing and looping state.
package app.android.graphics;

public class o implements c.b.a.n.a_2 {
    public boolean playing;
    public boolean looping;

    /** setLooping */
    public void n(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void i() {
        playing = true;
    }

    @Override
    public void d() {
        playing = false;
    }

    @Override
    public void a() {
        playing = false;
    }
}
