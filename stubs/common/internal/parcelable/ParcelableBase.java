// Stand-in for Play services' AbstractSafeParcelable under this name.
package common.internal.parcelable;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
