/*
 * One shared instance with a volatile ready flag, false until set.
 */
package games.internal;

public final class StateHolder {
    public static final StateHolder INSTANCE = new StateHolder();
    public volatile boolean ready = false;
}
