// Stand-in for libGDX's AndroidApplication: initialize creates the graphics (with its GL view), input, audio,
// files and the GL, fills the static holders under all their names with these same objects and shows the
// view. Pausing hands a pause (and, when finishing, a dispose) to the next frame, as libGDX does.
package app.android.graphics;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;

public class b_2 extends Activity implements c_2 {
    /** graphics */
    public AndroidGraphics m_2;
    /** input */
    public w n_2;
    public u audio;
    public Files files;
    /** listener */
    public ApplicationListener r;
    /** runnables and executedRunnables */
    public final com.badlogic.gdx.utils.Array<Runnable> u = new com.badlogic.gdx.utils.Array<>(), v = new com.badlogic.gdx.utils.Array<>();
    /** lifecycleListeners */
    public final c.b.a.u.f0<c.b.a.j> w_2 = new c.b.a.u.f0<>(c.b.a.j.class);
    private boolean firstResume = true;

    public void initialize(ApplicationListener listener, d_2 config) {
        r = listener;
        m_2 = new AndroidGraphics(this, config, null);
        n_2 = new w();
        audio = new u();
        files = new Files(this);
        j gl = new j();
        m_2.glInstance = gl;
        b.e.a.Runtime.c_4 = platform.engine.core.Runtime.app = this;
        b.e.a.Runtime.d = platform.engine.core.Runtime.graphics = m_2;
        b.e.a.Runtime.e = audio;
        b.e.a.Runtime.f = platform.engine.core.Runtime.host = n_2;
        b.e.a.Runtime.g = files;
        b.e.a.Runtime.h = b.e.a.Runtime.i = gl;
        com.badlogic.gdx.Gdx.gl = gl;
        m_2.glView.setOnTouchListener(n_2);
        m_2.glView.setOnKeyListener(n_2);
        setContentView(m_2.glView);
        m_2.glView.requestFocus();
    }

    @Override
    protected void onPause() {
        synchronized (m_2.lock) {
            m_2.pausePending = true;
            m_2.disposePending = isFinishing();
        }
        m_2.glView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            synchronized (m_2.lock) {
                m_2.resumed = true;
            }
        }
        firstResume = false;
        m_2.glView.onResume();
    }

    @Override
    public c.b.a.c_2.a_2 b() {
        return c.b.a.c_2.a_2.Android;
    }

    @Override
    public void e(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void c() {
        finish();
    }
}
