// Stand-in for Play Games' MostRecentGameInfo (a player's last game); its fields are not read here.
package games.internal.player;

import android.os.Parcelable;

public final class GameInfo {
    public static final Parcelable.Creator<GameInfo> CREATOR = parcel.ParcelFields.skipping(GameInfo::new, GameInfo[]::new);
}
