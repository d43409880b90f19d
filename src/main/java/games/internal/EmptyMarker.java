/*
 * Has no state; it only tells the two OptionsSnapshot constructors apart.
 */
package games.internal;

public final class EmptyMarker {
}
