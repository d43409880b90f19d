// Stand-in for Play Games' CurrentPlayerInfo (part of a player); its fields are not read here.
package app.games.player;

import android.os.Parcelable;

public final class PlayerStateInfo {
    public static final Parcelable.Creator<PlayerStateInfo> CREATOR = parcel.ParcelFields.skipping(PlayerStateInfo::new, PlayerStateInfo[]::new);
}
