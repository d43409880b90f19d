/*
 * Read-only view of a games player made up only of getters: identity, names, image and banner
 * links, level and visibility flags. Implementations must also be Parcelable and Freezable.
 */
package app.games.player;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.data.Freezable;

public interface Player extends Freezable<Player>, Parcelable {
   String getDisplayName();

   boolean hasIconImage();

   String getTitle();

   String getProfileUrl();

   String getNickname();

   Uri getIconImageUri();

   boolean hasHiResImage();

   String getPlayerId();

   boolean isProfileVisible();

   boolean hasLevelInfo();

   boolean hasAvatar();

   boolean hasBannerImage();

   @Deprecated
   boolean hasLegacyFlag();

   boolean isGameOwned();

   String getLevelTitle();

   @Deprecated
   @KeepName
   String getFeaturedImageUrl();

   @Deprecated
   @KeepName
   String getHiResImageUrl();

   @Deprecated
   @KeepName
   String getIconImageUrl();

   @Deprecated
   boolean isLegacyEligible();

   int getLevelValue();

   Uri getHiResImageUri();

   String getBannerImageLandscapeUrl();

   Uri getBannerImageLandscapeUri();

   int getRank();

   String getBannerImagePortraitUrl();
}
