/*
 * Declares no methods, so implementing it adds only the type itself.
 */
package app.games.player;

public interface GamesFeature {
}
