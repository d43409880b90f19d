// Stand-in for Play Games' AuthenticationResult: a = isAuthenticated.
package app.games.player;

public final class c_2 {
    public final boolean a;

    public c_2(boolean authenticated) {
        this.a = authenticated;
    }
}
