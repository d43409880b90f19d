// Stand-in for Play Games' PlayerRelationshipInfo (part of a player); its fields are not read here.
package app.games.player;

import android.os.Parcelable;

public final class PlayerRelationInfo {
    public static final Parcelable.Creator<PlayerRelationInfo> CREATOR = parcel.ParcelFields.skipping(PlayerRelationInfo::new, PlayerRelationInfo[]::new);
}
