// Stand-in for libGDX's AbstractInput: keeps which keys the app catches.
package c.b.a;

import java.util.HashSet;
import java.util.Set;

public abstract class b_2 {
    public final Set<Integer> caughtKeys = new HashSet<>();

    /** setCatchKey */
    public void b(int keycode, boolean catchKey) {
        if (catchKey) {
            caughtKeys.add(keycode);
        } else {
            caughtKeys.remove(keycode);
        }
    }
}
