// Stand-in for Play Games' SignInRequest parcel: whether the player asked to sign in (explicit)
// or the app only checks (silent).
package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInRequest implements Parcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new Parcelable.Creator<SignInRequest>() {
        @Override
        public SignInRequest createFromParcel(Parcel parcel) {
            return new SignInRequest(parcel.readInt() != 0);
        }

        @Override
        public SignInRequest[] newArray(int size) {
            return new SignInRequest[size];
        }
    };
    public final boolean explicit;

    public SignInRequest(boolean explicit) {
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
