// Stand-in for libGDX's AndroidApplicationBase: the Application an Activity provides.
package app.android.graphics;

import android.view.WindowManager;

import com.badlogic.gdx.Application;

public interface AndroidApplicationBase extends Application {
    WindowManager getWindowManager();
}
