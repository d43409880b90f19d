// Stand-in for Play Games' activity callback under this name: games.internal.ActivityListener.
package games.internal;

public interface ActivityCallback extends ActivityListener {
}
