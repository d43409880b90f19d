// Stand-in for libGDX's AndroidApplicationBase: the Application an Activity provides.
package app.android.graphics;

import android.view.WindowManager;

public interface c_2 extends com.badlogic.gdx.Application {
    WindowManager getWindowManager();
}
