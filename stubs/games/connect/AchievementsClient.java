// Stand-in for Play Games' AchievementsClient: unlock queues IGamesService 5003 (callbacks, id),
// answered through AchievementUpdatedCallback.
package games.connect;

import android.os.Parcel;

import common.api.internal.TaskCall;
import games.internal.AchievementUpdatedCallback;
import games.internal.GamesServiceClient;
import tasks.TaskHandle;
import tasks.TaskSource;

public final class AchievementsClient {
    public final ConnectSession session;

    public AchievementsClient(ConnectSession session) {
        this.session = session;
    }

    /**
     * Returns a task here; the public unlock returns void, and unlockImmediate returns the Task.
     */
    public TaskHandle unlock(String id) {
        return session.manager.enqueue(new PendingCall(client -> {
            TaskCall.Builder builder = new TaskCall.Builder<>();
            builder.invocation = (api, source) -> {
                RemoteProxy proxy = (RemoteProxy) ((GamesServiceClient) api).getServiceProxy();
                Parcel data = proxy.newParcel();
                data.writeStrongBinder(new AchievementUpdatedCallback((TaskSource) source));
                data.writeString(id);
                proxy.transactOneWay(5003, data);
            };
            return client.submit(1, builder.build());
        }));
    }
}
