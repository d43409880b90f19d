/*
 * Declares an empty interface with no methods in this package.
 */
package app.game;

public interface Callback {
}
