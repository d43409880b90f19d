// Stand-in for Play Games' per-app call queue (client = its API manager); c.c.b.b.j.j.n extends it.
package games.connect;

public class ConnectSession {
    public final GamesApiManager client;

    public ConnectSession(GamesApiManager client) {
        this.client = client;
    }
}
