// Stand-in for Play Games' PlayerLevelInfo (part of a player); its fields are not read here.
package app.games.player;

import android.os.Parcelable;

public final class LevelInfo {
    public static final Parcelable.Creator<LevelInfo> CREATOR = c.c.b.b.d.a_2.skipping(LevelInfo::new, LevelInfo[]::new);
}
