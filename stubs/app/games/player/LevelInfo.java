// Stand-in for Play Games' PlayerLevelInfo (part of a player); its fields are not read here.
package app.games.player;

import android.os.Parcelable;

public final class LevelInfo {
    public static final Parcelable.Creator<LevelInfo> CREATOR = parcel.ParcelFields.skipping(LevelInfo::new, LevelInfo[]::new);
}
