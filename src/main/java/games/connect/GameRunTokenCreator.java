/*
 * Rebuilds a GameRunToken from a parcel. It reads fields up to the end position from the header,
 * keeps field 1 as the token and skips every other field.
 */
package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFields;

public final class GameRunTokenCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelFields.readHeader(parcel);
    String string = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The char cast keeps the low 16 bits of the header, which are compared against field id 1.
      // If field 1 is absent, the token stays null.
      char c = (char)header;
      if (c != 1) {
        ParcelFields.skipField(parcel, header);
      } else {
        string = ParcelFields.readString(parcel, header);
      }
    }
    ParcelFields.ensureAtEnd(parcel, end);
    return new GameRunToken(string);
  }
  @Override
  public final Object[] newArray(int size) {
    return new GameRunToken[size];
  }
}
