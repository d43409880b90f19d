/*
 * Rebuilds PopupLocationInfoParcelable objects from a Parcel by reading field headers until the
 * end position taken from the object header.
 */
package games.connect;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFields;

public final class PopupLocationInfoParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PopupLocationInfoParcelable[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = null;
        int end = ParcelFields.readHeader(parcel);
        Bundle bundle = null;
        // Fields may arrive in any order. A field that never appears leaves its value null in the
        // rebuilt object.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            int fieldId = (char) header;
            if (fieldId == 1) {
                bundle = ParcelFields.readBundle(parcel, header);
            } else if (fieldId != 2) {
                // Unknown field ids are skipped rather than rejected, so a parcel carrying extra
                // fields still decodes to the bundle and binder.
                ParcelFields.skipField(parcel, header);
            } else {
                binder = ParcelFields.readIBinder(parcel, header);
            }
        }
        ParcelFields.ensureAtEnd(parcel, end);
        return new PopupLocationInfoParcelable(bundle, binder);
    }
}
