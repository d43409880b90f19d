// Stand-in for Play services' AIDL proxy base under its short names: w() = newParcel,
// X = transactForResult, v0 = transactOneWay of games.connect.RemoteProxy, which it extends.
package c.c.b.b.j.j;

import android.os.IBinder;
import android.os.Parcel;

import games.connect.RemoteProxy;

public class a_2 extends RemoteProxy {
    public a_2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    public final Parcel w() {
        return newParcel();
    }

    public final Parcel X(int code, Parcel data) {
        return transactForResult(code, data);
    }

    public final void v0(int code, Parcel data) {
        transactOneWay(code, data);
    }
}
