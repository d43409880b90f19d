// Stand-in for Play Games' API keys: the Games API, whose client GamesClientBuilder builds.
package games;

import app.games.player.GamesClientBuilder;
import common.api.ApiDefinition;

public final class GamesApis {
    public static final ApiDefinition CONNECT_API = new ApiDefinition(new GamesClientBuilder());
}
