// Stand-in for libGDX's Application interface.
package com.badlogic.gdx;

public interface Application {
    ApplicationType getType();

    void log(String tag, String message);

    void exit();

    enum ApplicationType {
        Android
    }
}
