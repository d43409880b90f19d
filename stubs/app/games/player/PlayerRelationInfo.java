// Stand-in for Play Games' PlayerRelationshipInfo (part of a player); its fields are not read here.
package app.games.player;

import android.os.Parcelable;

public final class PlayerRelationInfo {
    public static final Parcelable.Creator<PlayerRelationInfo> CREATOR = c.c.b.b.d.a_2.skipping(PlayerRelationInfo::new, PlayerRelationInfo[]::new);
}
