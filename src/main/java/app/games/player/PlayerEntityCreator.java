/*
 * Rebuilds a PlayerEntity from a parcel holding id-tagged fields. createFromParcel reads one field
 * at a time, dispatching on each header's id to a typed reader. Nested values come from their own
 * CREATORs. Fields may come in any order and any may be absent, in which case the local variable
 * keeps its starting value.
 */
package app.games.player;

import android.net.Uri;
import android.os.Parcel;

import parcel.ParcelFields;

import games.internal.player.GameInfo;

import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.internal.GamesDowngradeableSafeParcel;

public final class PlayerEntityCreator extends PlayerEntityArrayCreator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // the shared parcel lock is taken and released twice before reading
      Object lock = GamesDowngradeableSafeParcel.lock;
      synchronized (lock) {
      }
      synchronized (lock) {
      }

      // readHeader returns the position where this object's data ends, and the loop stops
      // there.
      int end = ParcelFields.readHeader(parcel);
      // Each local starts at the value PlayerEntity receives when its field is absent: 0 for the
      // timestamps and isInCircles, null for objects and false for the booleans.
      long retrievedTimestamp = 0L;
      long lastPlayedWithTimestamp = 0L;
      String playerId = null;
      String displayName = null;
      Uri iconImageUri = null;
      Uri hiResImageUri = null;
      String iconImageUrl = null;
      String hiResImageUrl = null;
      String title = null;
      GameInfo gameInfo = null;
      LevelInfo levelInfo = null;
      String gamerTag = null;
      String name = null;
      Uri bannerLandscapeUri = null;
      String bannerLandscapeUrl = null;
      Uri bannerPortraitUri = null;
      String bannerPortraitUrl = null;
      PlayerRelationInfo relationInfo = null;
      PlayerStateInfo stateInfo = null;
      String gamePlayerId = null;
      // unlockedAchievements defaults to -1 rather than 0, so an absent field 29 is passed to PlayerEntity as
      // -1.
      long unlockedAchievements = -1L;
      int isInCircles = 0;
      boolean profileVisible = false;
      boolean debugAccess = false;
      boolean autoSignIn = false;

      while(parcel.dataPosition() < end) {
         // The whole header int, not just its id, is passed on to each reader and to skipField.
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits as an unsigned id. For example, 0x0004001D gives
         // 0x001D, which is 29 and selects unlockedAchievements. A repeated id overwrites the
         // earlier value.
         switch((char)header) {
         case 1:
            playerId = ParcelFields.readString(parcel, header);
            break;
         case 2:
            displayName = ParcelFields.readString(parcel, header);
            break;
         case 3:
            iconImageUri = ParcelFields.readParcelable(parcel, header, Uri.CREATOR);
            break;
         case 4:
            hiResImageUri = ParcelFields.readParcelable(parcel, header, Uri.CREATOR);
            break;
         case 5:
            retrievedTimestamp = ParcelFields.readLong(parcel, header);
            break;
         case 6:
            isInCircles = ParcelFields.readInt(parcel, header);
            break;
         case 7:
            lastPlayedWithTimestamp = ParcelFields.readLong(parcel, header);
            break;
         case 8:
            iconImageUrl = ParcelFields.readString(parcel, header);
            break;
         case 9:
            hiResImageUrl = ParcelFields.readString(parcel, header);
            break;
         case 14:
            title = ParcelFields.readString(parcel, header);
            break;
         case 15:
            gameInfo = ParcelFields.readParcelable(parcel, header, GameInfo.CREATOR);
            break;
         case 16:
            levelInfo = ParcelFields.readParcelable(parcel, header, LevelInfo.CREATOR);
            break;
         case 18:
            profileVisible = ParcelFields.readBoolean(parcel, header);
            break;
         case 19:
            debugAccess = ParcelFields.readBoolean(parcel, header);
            break;
         case 20:
            gamerTag = ParcelFields.readString(parcel, header);
            break;
         case 21:
            name = ParcelFields.readString(parcel, header);
            break;
         case 22:
            bannerLandscapeUri = ParcelFields.readParcelable(parcel, header, Uri.CREATOR);
            break;
         case 23:
            bannerLandscapeUrl = ParcelFields.readString(parcel, header);
            break;
         case 24:
            bannerPortraitUri = ParcelFields.readParcelable(parcel, header, Uri.CREATOR);
            break;
         case 25:
            bannerPortraitUrl = ParcelFields.readString(parcel, header);
            break;
         case 29:
            unlockedAchievements = ParcelFields.readLong(parcel, header);
            break;
         case 33:
            relationInfo = ParcelFields.readParcelable(parcel, header, PlayerRelationInfo.CREATOR);
            break;
         case 35:
            stateInfo = ParcelFields.readParcelable(parcel, header, PlayerStateInfo.CREATOR);
            break;
         case 36:
            autoSignIn = ParcelFields.readBoolean(parcel, header);
            break;
         case 37:
            gamePlayerId = ParcelFields.readString(parcel, header);
            break;
         // Ids with no case here, such as 10 to 13, 17, 26 to 28, 30 to 32, 34 and any id above
         // 37, go to skipField and change no local variable.
         default:
            ParcelFields.skipField(parcel, header);
         }
      }

      // ensureAtEnd receives end, so the reading position is checked against it before the entity
      // is constructed.
      ParcelFields.ensureAtEnd(parcel, end);
      // Arguments follow ascending field-id order, skipping unread ids. The order must match the
      // constructor, because neighbouring String fields such as ids 8 and 9 would otherwise be
      // swapped silently.
      return new PlayerEntity(playerId, displayName, iconImageUri, hiResImageUri, retrievedTimestamp, isInCircles, lastPlayedWithTimestamp, iconImageUrl, hiResImageUrl, title, gameInfo, levelInfo, profileVisible, debugAccess, gamerTag, name, bannerLandscapeUri, bannerLandscapeUrl, bannerPortraitUri, bannerPortraitUrl, unlockedAchievements, relationInfo, stateInfo, autoSignIn, gamePlayerId);
   }
}
