// Stand-in for Play services' AIDL stub base under its short name: games.connect.GamesBinderStub,
// dispatching to w.
package c.c.b.b.j.j;

import android.os.Parcel;

import games.connect.GamesBinderStub;

public class o extends GamesBinderStub {
    public o(String descriptor) {
        super(descriptor);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return w(code, data, reply, flags);
    }

    public boolean w(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
