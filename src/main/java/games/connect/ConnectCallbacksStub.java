/*
 * Receives the service's reply on the callbacks binder and completes the waiting task, either with
 * a game run token or with a status error.
 */
package games.connect;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import common.api.StatusException;
import tasks.TaskSource;

public abstract class ConnectCallbacksStub extends GamesBinderStub implements IInterface {
	public ConnectCallbacksStub() {
		super("com.google.android.gms.games.internal.connect.IGamesConnectCallbacks");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
		// Only transaction code 2 is handled. Any other code returns false, which marks the
		// transaction as unhandled.
		if (code == 2) {
			Status status = (Status) ParcelCodec.readParcelable(data, Status.CREATOR);
			GameRunToken gameRunToken = (GameRunToken) ParcelCodec.readParcelable(data, GameRunToken.CREATOR);
			ParcelCodec.enforceNoDataAvail(data);
			// The cast assumes the instance is a GameRunTokenCallbacks, which holds the task
			// source to complete.
			GameRunTokenCallbacks holder = (GameRunTokenCallbacks) this;
			// A missing token means failure, so the task fails with a StatusException that carries
			// the received status.
			if (gameRunToken == null) {
				TaskSource taskSource = holder.taskSource;
				StatusException res = new StatusException(status);
				taskSource.task.setException(res);
			} else {
				holder.taskSource.task.setResult(gameRunToken);
			}
			return true;
		}
		return false;
	}
}
