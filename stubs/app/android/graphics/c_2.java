// Stand-in for libGDX's AndroidApplicationBase: the Application an Activity provides.
package app.android.graphics;

import android.view.WindowManager;

public interface c_2 extends c.b.a.c_2 {
    WindowManager getWindowManager();
}
