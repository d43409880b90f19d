// Stand-in for Play Games' API keys: the Games API, whose client GamesClientBuilder builds.
package games;

import app.games.player.GamesClientBuilder;

import com.google.android.gms.common.api.Api;

public final class GamesApis {
    public static final Api GAMES_API = new Api(new GamesClientBuilder());
}
