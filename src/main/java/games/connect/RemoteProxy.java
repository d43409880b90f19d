/*
 * Wraps a remote binder and its interface descriptor to send Binder transactions. newParcel starts
 * a request stamped with the descriptor. The transact methods send that request and raise any
 * exception carried in the reply, and both recycle the request parcel when done.
 */
package games.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class RemoteProxy implements IInterface {

  public final IBinder binder;
  public final String descriptor;

  public final void transactOneWay(int code, Parcel data) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        binder.transact(code, data, reply, 0);
        // readException rethrows an exception written by the remote side, so remote failures reach
        // the caller instead of looking like an empty reply.
        reply.readException();
      } finally {
        data.recycle();
        reply.recycle();
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }
  public final Parcel transactForResult(int code, Parcel data) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        binder.transact(code, data, reply, 0);
        reply.readException();
        // The reply is returned without being recycled, so the caller owns it and must recycle it.
        return reply;
      } catch (RuntimeException e) {
        // On a runtime failure the reply is never handed out, so it is recycled here before
        // rethrowing.
        reply.recycle();
        throw e;
      }
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    } finally {
      data.recycle();
    }
  }
  @Override
  public final IBinder asBinder() {
    return binder;
  }

  public RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  public final Parcel newParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  // Rethrows checked exceptions (such as RemoteException) without declaring them.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The method never returns normally. Its RuntimeException return type only lets call sites be
    // written as throw statements.
    throw (T) thrown;
  }
}
