package app.games.player;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFields;

/**
 * Reads a StatsEntity from fields 1 (int), 2 (long) and 3 (long); any other id is skipped.
 */
public final class StatsCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelFields.readHeader(parcel);
      long third = 0L;
      long second = 0L;
      // An absent field leaves its value at 0.
      int first = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  ParcelFields.skipField(parcel, header);
               } else {
                  third = ParcelFields.readLong(parcel, header);
               }
            } else {
               second = ParcelFields.readLong(parcel, header);
            }
         } else {
            first = ParcelFields.readInt(parcel, header);
         }
      }

      // Checks that reading ended exactly at the position returned by readHeader.
      ParcelFields.ensureAtEnd(parcel, end);
      return new StatsEntity(first, second, third);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StatsEntity[size];
   }
}
