// Stand-in for Play Games' SignInRequest parcel: whether the player asked to sign in (explicit)
// or the app only checks (silent).
package c.c.b.b.j.j;

import android.os.Parcel;
import android.os.Parcelable;

public final class s1 implements Parcelable {
    public static final Parcelable.Creator<s1> CREATOR = new Parcelable.Creator<s1>() {
        @Override
        public s1 createFromParcel(Parcel parcel) {
            return new s1(parcel.readInt() != 0);
        }

        @Override
        public s1[] newArray(int size) {
            return new s1[size];
        }
    };
    public final boolean explicit;

    public s1(boolean explicit) {
        this.explicit = explicit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(explicit ? 1 : 0);
    }
}
