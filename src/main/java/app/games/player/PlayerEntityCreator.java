package app.games.player;

import android.net.Uri;
import android.os.Parcel;

import parcel.ParcelFields;

import games.internal.player.GameInfo;

import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.internal.GamesDowngradeableSafeParcel;

/**
 * Rebuilds a PlayerEntity from a field-tagged parcel.
 */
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
      long long5 = 0L;
      long long7 = 0L;
      String string1 = null;
      String string2 = null;
      Uri uri3 = null;
      Uri uri4 = null;
      String string8 = null;
      String string9 = null;
      String string14 = null;
      GameInfo gameInfo15 = null;
      LevelInfo levelInfo16 = null;
      String string20 = null;
      String string21 = null;
      Uri uri22 = null;
      String string23 = null;
      Uri uri24 = null;
      String string25 = null;
      PlayerRelationInfo relationInfo33 = null;
      PlayerStateInfo stateInfo35 = null;
      String string37 = null;
      // long29 defaults to -1 rather than 0, so an absent field 29 is passed to PlayerEntity as
      // -1.
      long long29 = -1L;
      int int6 = 0;
      boolean flag18 = false;
      boolean flag19 = false;
      boolean flag36 = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of the header are the field id, and the cast to char extracts them.
         switch((char)header) {
         case 1:
            string1 = ParcelFields.readString(parcel, header);
            break;
         case 2:
            string2 = ParcelFields.readString(parcel, header);
            break;
         case 3:
            uri3 = ParcelFields.readParcelable(parcel, header, Uri.CREATOR);
            break;
         case 4:
            uri4 = ParcelFields.readParcelable(parcel, header, Uri.CREATOR);
            break;
         case 5:
            long5 = ParcelFields.readLong(parcel, header);
            break;
         case 6:
            int6 = ParcelFields.readInt(parcel, header);
            break;
         case 7:
            long7 = ParcelFields.readLong(parcel, header);
            break;
         case 8:
            string8 = ParcelFields.readString(parcel, header);
            break;
         case 9:
            string9 = ParcelFields.readString(parcel, header);
            break;
         case 14:
            string14 = ParcelFields.readString(parcel, header);
            break;
         case 15:
            gameInfo15 = ParcelFields.readParcelable(parcel, header, GameInfo.CREATOR);
            break;
         case 16:
            levelInfo16 = ParcelFields.readParcelable(parcel, header, LevelInfo.CREATOR);
            break;
         case 18:
            flag18 = ParcelFields.readBoolean(parcel, header);
            break;
         case 19:
            flag19 = ParcelFields.readBoolean(parcel, header);
            break;
         case 20:
            string20 = ParcelFields.readString(parcel, header);
            break;
         case 21:
            string21 = ParcelFields.readString(parcel, header);
            break;
         case 22:
            uri22 = ParcelFields.readParcelable(parcel, header, Uri.CREATOR);
            break;
         case 23:
            string23 = ParcelFields.readString(parcel, header);
            break;
         case 24:
            uri24 = ParcelFields.readParcelable(parcel, header, Uri.CREATOR);
            break;
         case 25:
            string25 = ParcelFields.readString(parcel, header);
            break;
         case 29:
            long29 = ParcelFields.readLong(parcel, header);
            break;
         case 33:
            relationInfo33 = ParcelFields.readParcelable(parcel, header, PlayerRelationInfo.CREATOR);
            break;
         case 35:
            stateInfo35 = ParcelFields.readParcelable(parcel, header, PlayerStateInfo.CREATOR);
            break;
         case 36:
            flag36 = ParcelFields.readBoolean(parcel, header);
            break;
         case 37:
            string37 = ParcelFields.readString(parcel, header);
            break;
         // Unknown ids, including 10–13, 17 and 26–28, are skipped, so newer writers stay
         // readable.
         default:
            ParcelFields.skipField(parcel, header);
         }
      }

      // ensureAtEnd checks that reading stopped exactly at the end position from the header.
      ParcelFields.ensureAtEnd(parcel, end);
      // Any field missing from the parcel keeps its initial default.
      return new PlayerEntity(string1, string2, uri3, uri4, long5, int6, long7, string8, string9, string14, gameInfo15, levelInfo16, flag18, flag19, string20, string21, uri22, string23, uri24, string25, long29, relationInfo33, stateInfo35, flag36, string37);
   }
}
