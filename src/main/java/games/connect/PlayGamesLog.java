/*
 * Logging helpers for the games code, all sharing one GmsLogger with the tag Games. Each method
 * rewrites the caller's tag into the form PlayGamesServices[tag]. The error and warning methods
 * check the logger's level themselves and prepend its message prefix. The debug and info methods
 * pass the formatted tag to GmsLogger.
 */
package games.connect;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;

public final class PlayGamesLog {
    public static final GmsLogger logger = new GmsLogger("Games", null);

    /**
     * For example, tag GamesAuthenticator becomes PlayGamesServices[GamesAuthenticator].
     */
    public static String formatTag(String tag) {
        return String.format("%s[%s]", "PlayGamesServices", tag);
    }

    public static void logError(String tag, String message) {
        GmsLogger log = logger;
        String formatTag = formatTag(tag);
        // Level 6 is android.util.Log.ERROR. When the logger does not allow that level, nothing is
        // logged and the prefix is never applied.
        if (log.canLog(6)) {
            String prefix = log.messagePrefix;
            if (prefix != null) {
                message = prefix.concat(message);
            }
            Log.e(formatTag, message);
        }
    }

    public static void logWarning(String tag, String message, Throwable throwable) {
        GmsLogger log = logger;
        String formatTag = formatTag(tag);
        // Level 5 is android.util.Log.WARN.
        if (log.canLog(5)) {
            String prefix = log.messagePrefix;
            if (prefix != null) {
                message = prefix.concat(message);
            }
            Log.w(formatTag, message, throwable);
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        GmsLogger log = logger;
        String formatTag = formatTag(tag);
        if (log.canLog(6)) {
            String prefix = log.messagePrefix;
            if (prefix != null) {
                message = prefix.concat(message);
            }
            Log.e(formatTag, message, throwable);
        }
    }

    public static void logDebug(String tag, String message) {
        logger.debug(formatTag(tag), message);
    }

    public static void logInfo(String tag, String message) {
        logger.info(formatTag(tag), message);
    }
}
