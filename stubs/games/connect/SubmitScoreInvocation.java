// Stand-in for Play Games' submit-score call: IGamesService 5002 (leaderboard id, score), sent and
// forgotten; the task completes once it is sent.
package games.connect;

import android.os.Parcel;

import common.api.internal.RemoteInvocation;
import games.internal.GamesServiceClient;
import tasks.TaskSource;

public final class SubmitScoreInvocation implements RemoteInvocation {
    public final String leaderboardId;
    public final long score;

    public SubmitScoreInvocation(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public void invoke(Object client, Object taskSource) {
        RemoteProxy proxy = (RemoteProxy) ((GamesServiceClient) client).getServiceProxy();
        Parcel data = proxy.newParcel();
        data.writeString(leaderboardId);
        data.writeLong(score);
        proxy.transactOneWay(5002, data);
        ((TaskSource) taskSource).task.setResult(null);
    }
}
