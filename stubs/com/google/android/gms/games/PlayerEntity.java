// Stand-in for Play Games' PlayerEntity: the player read from a parcel; keeps the id and name
// (nothing reads the other fields here).
package com.google.android.gms.games;

import android.net.Uri;

import app.games.player.LevelInfo;
import app.games.player.PlayerRelationInfo;
import app.games.player.PlayerStateInfo;
import games.internal.player.GameInfo;

public final class PlayerEntity {
    public final String playerId;
    public final String displayName;

    public PlayerEntity(String playerId, String displayName, Uri iconImageUri, Uri hiResImageUri, long retrievedTimestamp,
            int isInCircles, long lastPlayedWithTimestamp, String iconImageUrl, String hiResImageUrl, String title,
            GameInfo gameInfo, LevelInfo levelInfo, boolean profileVisible, boolean debugAccess, String gamerTag,
            String name, Uri bannerLandscapeUri, String bannerLandscapeUrl, Uri bannerPortraitUri,
            String bannerPortraitUrl, long unlockedAchievements, PlayerRelationInfo relationInfo,
            PlayerStateInfo stateInfo, boolean autoSignIn, String gamePlayerId) {
        this.playerId = playerId;
        this.displayName = displayName;
    }
}
