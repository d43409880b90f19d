// Stand-in for libGDX's AbstractInput: keeps which keys the app catches.
package com.badlogic.gdx;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractInput implements Input {
    public final Set<Integer> caughtKeys = new HashSet<>();

    @Override
    public void setCatchKey(int keycode, boolean catchKey) {
        if (catchKey) {
            caughtKeys.add(keycode);
        } else {
            caughtKeys.remove(keycode);
        }
    }
}
