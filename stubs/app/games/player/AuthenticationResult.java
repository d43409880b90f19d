// Stand-in for Play Games' AuthenticationResult: whether the player is signed in.
package app.games.player;

public final class AuthenticationResult {
    public final boolean authenticated;

    public AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
