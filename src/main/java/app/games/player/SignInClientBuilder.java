/*
 * Inherits buildClient from GamesClientBuilder unchanged and adds no members.
 */
package app.games.player;

public final class SignInClientBuilder extends GamesClientBuilder {
}
