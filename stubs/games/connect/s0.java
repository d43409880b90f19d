// Stand-in for Play Games' AchievementsClient: unlock queues IGamesService 5003 (callbacks, id),
// answered through ErrorOnlyCallback.
package games.connect;

import android.os.Parcel;

import c.c.b.b.j.j.l;
import c.c.b.b.j.j.n;
import common.api.internal.TaskCall;
import games.internal.ErrorOnlyCallback;
import games.internal.GamesServiceClient;

public final class s0 {
    public final n session;

    public s0(n session) {
        this.session = session;
    }

    public c.c.b.b.m.h unlock(String id) {
        return session.a.c(new l(client -> {
            TaskCall.Builder builder = new TaskCall.Builder<>();
            builder.invocation = (api, source) -> {
                RemoteProxy proxy = (RemoteProxy) ((GamesServiceClient) api).getServiceProxy();
                Parcel data = proxy.newParcel();
                data.writeStrongBinder(new ErrorOnlyCallback((c.c.b.b.m.i) source));
                data.writeString(id);
                proxy.transactOneWay(5003, data);
            };
            return client.submit(1, builder.build());
        }));
    }
}
