// Stand-in for Play services' AIDL parcel codec (typed objects: a 0/1 presence int, then the
// object). Also named games.connect.o0 and games.connect.ParcelCodec, which extend it.
package c.c.b.b.j.j;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class o0 {
    public static final int a = 0;
    public static final int INIT = a;

    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return a(parcel, creator);
    }

    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void enforceInterface(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
