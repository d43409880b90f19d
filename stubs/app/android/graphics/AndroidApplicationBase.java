// Stand-in for libGDX's AndroidApplicationBase: the Application an Activity provides.
package app.android.graphics;

import android.view.WindowManager;

public interface AndroidApplicationBase extends com.badlogic.gdx.Application {
    WindowManager getWindowManager();
}
