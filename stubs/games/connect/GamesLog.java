// Stand-in for Play Games' logger under this name: PlayGamesLog and its logger.
package games.connect;

import android.util.Log;

public final class GamesLog {
    public static void info(String tag, String message) {
        PlayGamesLog.logInfo(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (PlayGamesLog.logger.a(Log.ERROR)) {
            Log.e(PlayGamesLog.formatTag(tag), message, throwable);
        }
    }
}
