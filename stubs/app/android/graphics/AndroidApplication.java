// Stand-in for libGDX's AndroidApplication: initialize creates the graphics (with its GL view), input, audio,
// files and the GL, fills the static holders (Gdx) with them and shows the view. Pausing hands a pause (and,
// when finishing, a dispose) to the next frame, as libGDX does.
package app.android.graphics;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

public class AndroidApplication extends Activity implements AndroidApplicationBase {
    public AndroidGraphics graphics;
    public AndroidInput input;
    public AndroidAudio audio;
    public Files files;
    public ApplicationListener listener;
    public final Array<Runnable> runnables = new Array<>(), executedRunnables = new Array<>();
    public final SnapshotArray<LifecycleListener> lifecycleListeners = new SnapshotArray<>(LifecycleListener.class);
    private boolean firstResume = true;

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        graphics = new AndroidGraphics(this, config, null);
        input = new AndroidInput();
        audio = new AndroidAudio();
        files = new AndroidFiles(this);
        AndroidGL20 gl = new AndroidGL20();
        graphics.glInstance = gl;
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.audio = audio;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.gl = Gdx.gl20 = gl;
        graphics.glView.setOnTouchListener(input);
        graphics.glView.setOnKeyListener(input);
        setContentView(graphics.glView);
        graphics.glView.requestFocus();
    }

    @Override
    protected void onPause() {
        synchronized (graphics.lock) {
            graphics.pausePending = true;
            graphics.disposePending = isFinishing();
        }
        graphics.glView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            synchronized (graphics.lock) {
                graphics.resumed = true;
            }
        }
        firstResume = false;
        graphics.glView.onResume();
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public void log(String tag, String message) {
        // This stub always logs; libGDX first checks that the log level is at least info.
        Log.i(tag, message);
    }

    @Override
    public void exit() {
        // This stub finishes at once on the calling thread, whereas libGDX's exit posts finish to
        // the main-thread handler.
        finish();
    }
}
