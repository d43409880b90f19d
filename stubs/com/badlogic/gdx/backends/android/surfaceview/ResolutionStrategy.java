// Stand-in for libGDX's ResolutionStrategy (only named as a parameter type).
package com.badlogic.gdx.backends.android.surfaceview;

/**
 * Declares no calcMeasures, unlike libGDX.
 */
public interface ResolutionStrategy {
}
