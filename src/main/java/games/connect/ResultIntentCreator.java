/*
 * Rebuilds a ResultIntent from a parcel. It walks the fields up to the end position from the
 * header, decodes field 1 as an Intent and skips any other field.
 */
package games.connect;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFields;

public final class ResultIntentCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelFields.readHeader(parcel);
    Intent intent = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The char cast takes the low 16 bits of the header as the field id. If field 1 never
      // appears, the intent stays null.
      char type = (char)header;
      if (type != 1) {
        ParcelFields.skipField(parcel, header);
      } else {
        intent = ParcelFields.readParcelable(parcel, header, Intent.CREATOR);
      }
    }
    ParcelFields.ensureAtEnd(parcel, end);
    return new ResultIntent(intent);
  }
  @Override
  public final Object[] newArray(int size) {
  	return new ResultIntent[size];
  }
}
