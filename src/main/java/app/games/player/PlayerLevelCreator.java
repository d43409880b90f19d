package app.games.player;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFields;

/**
 * Reads a PlayerLevel from fields 1 (int), 2 (long) and 3 (long); any other id is skipped.
 */
public final class PlayerLevelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelFields.readHeader(parcel);
      long maxXp = 0L;
      long minXp = 0L;
      // An absent field leaves its value at 0.
      int levelNumber = 0;

      // Fields may come in any order, and a repeated id overwrites the value read before it.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is the low 16 bits of the header, so 0x00040002 reads as field 2; the full
         // header still goes to each reader.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  ParcelFields.skipField(parcel, header);
               } else {
                  maxXp = ParcelFields.readLong(parcel, header);
               }
            } else {
               minXp = ParcelFields.readLong(parcel, header);
            }
         } else {
            levelNumber = ParcelFields.readInt(parcel, header);
         }
      }

      // Checks that reading ended exactly at the position returned by readHeader.
      ParcelFields.ensureAtEnd(parcel, end);
      return new PlayerLevel(levelNumber, minXp, maxXp);
   }

   @Override
   public final Object[] newArray(int size) {
      return new PlayerLevel[size];
   }
}
