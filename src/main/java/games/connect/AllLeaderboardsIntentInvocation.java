/*
 * Fetches an Intent from the games service and hands it to a task. The shared INSTANCE runs with a
 * connected client and a task source. It sends transaction code 9005 with a fresh parcel, reads an
 * Intent from the reply, and sets it as the task's result.
 */
package games.connect;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.internal.BaseGmsClient;

import common.api.internal.RemoteInvocation;
import games.ApiFailures;
import games.internal.GamesServiceClient;
import games.internal.GamesServiceProxy;
import tasks.TaskSource;

public final class AllLeaderboardsIntentInvocation implements RemoteInvocation {
    public static final AllLeaderboardsIntentInvocation INSTANCE = new AllLeaderboardsIntentInvocation();

    @Override
    public final void invoke(Object clientArg, Object completerArg) {
        BaseGmsClient client = (GamesServiceClient) clientArg;
        TaskSource completer = (TaskSource) completerArg;
        try {
            RemoteProxy service = (GamesServiceProxy) client.getService();
            Parcel reply = service.transactForResult(9005, service.newParcel());
            Intent intent = (Intent) ParcelCodec.readParcelable(reply, Intent.CREATOR);
            // The reply is recycled only after the Intent has been read out of it.
            reply.recycle();
            completer.setResult(intent);
        } catch (SecurityException e) {
            // A SecurityException sets no result; ApiFailures reports it on the task instead.
            ApiFailures.reportSecurityException(completer);
        }
    }
}
