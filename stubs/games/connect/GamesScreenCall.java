// Stand-in for Play Games' achievements-screen and account-screen reads, shaped as the leaderboards'
// one (AllLeaderboardsIntentCall with AllLeaderboardsIntentInvocation, IGamesService 9005): a
// no-argument read answering the Intent to start. IGamesService 9006 (achievements) and 9007
// (account) are this stand-in's codes.
package games.connect;

import android.content.Intent;
import android.os.Parcel;

import common.api.ApiClient;
import common.api.internal.RemoteInvocation;
import common.api.internal.TaskCall;
import games.internal.GamesServiceClient;
import tasks.TaskHandle;
import tasks.TaskSource;

public final class GamesScreenCall implements ClientCall, RemoteInvocation {
    public static final GamesScreenCall ACHIEVEMENTS = new GamesScreenCall(9006);
    public static final GamesScreenCall ACCOUNT = new GamesScreenCall(9007);

    public final int code;

    private GamesScreenCall(int code) {
        this.code = code;
    }

    @Override
    public TaskHandle execute(ApiClient client) {
        TaskCall.Builder builder = new TaskCall.Builder<>();
        builder.invocation = this;
        return client.submit(0, builder.build());
    }

    // A signed-out player's SecurityException fails the task with "sign-in required".
    @Override
    public void invoke(Object client, Object taskSource) {
        TaskSource completer = (TaskSource) taskSource;
        try {
            RemoteProxy service = (RemoteProxy) ((GamesServiceClient) client).getServiceProxy();
            Parcel reply = service.transactForResult(code, service.newParcel());
            Intent intent = (Intent) ParcelCodec.readParcelable(reply, Intent.CREATOR);
            reply.recycle();
            completer.setResult(intent);
        } catch (SecurityException e) {
            games.ApiFailures.reportSecurityException(completer);
        }
    }
}
