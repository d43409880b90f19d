// Stand-in for Play services' DowngradeableSafeParcel: a SafeParcelable base with a shared lock.
package com.google.android.gms.common.internal.safeparcel;

public abstract class DowngradeableSafeParcel extends common.internal.parcelable.ParcelableBase {
    public static final Object lock = new Object();
}
