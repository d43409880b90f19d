// Stand-in for Play services' AbstractSafeParcelable. Also named
// common.internal.parcelable.ParcelableBase, which extends it.
package c.c.b.b.i.q;

import android.os.Parcelable;

public abstract class q implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
