/*
 * Makes popup placement data parcelable as a Bundle and an IBinder. The object is built either
 * directly or from a PopupLocationInfo's location bundle and window token. It is written in the
 * header-and-fields layout from ParcelFields.
 */
package games.connect;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import common.internal.parcelable.ParcelableBase;
import parcel.ParcelFields;

/**
 * Carries a bundle and a binder across a Parcel. The field ids must match those read by
 * PopupLocationInfoParcelableCreator.
 */
public class PopupLocationInfoParcelable extends ParcelableBase {
    public static final Parcelable.Creator<PopupLocationInfoParcelable> CREATOR = new PopupLocationInfoParcelableCreator();
    public final Bundle extras;
    public final IBinder binder;

    public PopupLocationInfoParcelable(Bundle bundle, IBinder binder) {
        this.extras = bundle;
        this.binder = binder;
    }

    public PopupLocationInfoParcelable(PopupLocationInfo popupLocation) {
        this.extras = popupLocation.getLocation();
        this.binder = popupLocation.windowToken;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that finishHeader needs to close the object. Each
        // field must be written between these two calls to fall inside the object the creator
        // reads.
        int start = ParcelFields.beginHeader(parcel, 20293);
        ParcelFields.writeBundle(parcel, 1, this.extras, false);
        ParcelFields.writeIBinder(parcel, 2, this.binder, false);
        ParcelFields.finishHeader(parcel, start);
    }
}
