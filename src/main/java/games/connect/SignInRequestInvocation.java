/*
 * Sends a sign-in request to the connect service as a one-way call. The parcel carries a
 * GameRunTokenCallbacks binder that wraps the caller's task source, followed by the SignInRequest.
 * It is sent with transaction code 2. No reply is read, so completing the task is left to calls
 * that arrive through that callback binder.
 */
package games.connect;

import android.os.Parcel;

import com.google.android.gms.common.internal.BaseGmsClient;

import common.api.internal.RemoteInvocation;
import tasks.TaskSource;

public final class SignInRequestInvocation implements RemoteInvocation {
    public final GamesAuthenticator authenticator;
    public final SignInRequest request;

    public SignInRequestInvocation(GamesAuthenticator authenticator, SignInRequest request) {
        this.authenticator = authenticator;
        this.request = request;
    }

    @Override
    public final void invoke(Object clientArg, Object completerArg) {
        SignInRequest requestData = this.request;
        BaseGmsClient client = (ConnectServiceClient) clientArg;
        TaskSource completer = (TaskSource) completerArg;
        RemoteProxy service = (ConnectServiceProxy) client.getService();
        GameRunTokenCallbacks callback = new GameRunTokenCallbacks(completer);
        Parcel parcel = service.newParcel();
        parcel.writeStrongBinder(callback);
        ParcelCodec.writeParcelable(parcel, requestData);
        service.transactOneWay(2, parcel);
    }
}
