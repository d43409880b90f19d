// Stand-in for Play services' AIDL parcel codec (typed objects: a 0/1 presence int, then the
// object).
package games.connect;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCodec {
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The flags argument is always 0 here, whereas the AIDL-generated writer passes its
            // caller's parcelable flags through.
            value.writeToParcel(parcel, 0);
        }
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
