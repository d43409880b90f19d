// Stand-in for libGDX's AndroidApplication: initialize creates the graphics (with its GL view), input, audio,
// files and the GL, fills the static holders (Gdx) with them and shows the
// view. Pausing hands a pause (and, when finishing, a dispose) to the next frame, as libGDX does.
package app.android.graphics;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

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
    public final Array<Runnable> u = new Array<>(), v = new Array<>();
    /** lifecycleListeners */
    public final SnapshotArray<LifecycleListener> w_2 = new SnapshotArray<>(LifecycleListener.class);
    private boolean firstResume = true;

    public void initialize(ApplicationListener listener, d_2 config) {
        r = listener;
        m_2 = new AndroidGraphics(this, config, null);
        n_2 = new w();
        audio = new u();
        files = new Files(this);
        j gl = new j();
        m_2.glInstance = gl;
        Gdx.app = this;
        Gdx.graphics = m_2;
        Gdx.audio = audio;
        Gdx.input = n_2;
        Gdx.files = files;
        Gdx.gl = Gdx.gl20 = gl;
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
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void exit() {
        finish();
    }
}
