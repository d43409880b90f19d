/*
 * Receives binder transactions under a fixed interface descriptor and answers only one request, by
 * sending back the popup location info held by the subclass.
 */
package games.internal;

import android.os.IInterface;
import android.os.Parcel;

import games.connect.GamesBinderStub;
import games.connect.PopupLocationInfoParcelable;

public class GamesClientStub extends GamesBinderStub implements IInterface {
    public GamesClientStub() {
        super("com.google.android.gms.games.internal.IGamesClient");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only transaction 1001 is handled: it writes the held parcelable into the reply.
        if (code != 1001) {
            return false;
        }
        // The cast requires that this object is a GamesClientImpl; any other subclass would throw
        // ClassCastException here.
        PopupLocationInfoParcelable popupLocationInfo = ((GamesClientImpl) this).popupLocationInfo;
        reply.writeNoException();
        // The 1 written first marks a non-null parcelable, and it must come before the
        // parcelable's own fields.
        reply.writeInt(1);
        popupLocationInfo.writeToParcel(reply, 1);
        return true;
    }
}
