/*
 * Base for binder objects that receive calls from the games service. The binder answers asBinder
 * with itself and routes incoming transactions to dispatchTransaction, which subclasses override.
 */
package games.connect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class GamesBinderStub extends Binder implements IInterface {
    // Overridden by subclasses that handle their own transaction codes
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    public GamesBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes up to 16777215 (Binder's LAST_CALL_TRANSACTION) must carry this binder's interface
        // token, which enforceInterface checks. Higher codes go to Binder's own handling first and
        // reach dispatchTransaction only when Binder does not claim them.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
            return dispatchTransaction(code, data, reply, flags);
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        } else {
            return dispatchTransaction(code, data, reply, flags);
        }
    }
}
