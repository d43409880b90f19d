/*
 * Binds a remote binder to the connect service descriptor, inheriting RemoteProxy's parcel and
 * transaction helpers.
 */
package games.connect;

import android.os.IBinder;
import android.os.IInterface;

public final class ConnectServiceProxy extends RemoteProxy implements IInterface {
	public ConnectServiceProxy(IBinder binder) {
		super(binder, "com.google.android.gms.games.internal.connect.IGamesConnectService");
	}
}
