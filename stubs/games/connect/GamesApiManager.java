// Stand-in for Play Games' API manager: runs each queued call on its Games API client (client) at
// once and hands its outcome to the caller's task (ConnectHolder, ConnectResultCallback). state and
// taskRef hold the authentication the real manager waits for; here no call waits.
package games.connect;

import java.util.concurrent.atomic.AtomicReference;

import tasks.TaskSource;

public final class GamesApiManager {
    public final ConnectClient client;
    public final AtomicReference<TaskSource> taskRef = new AtomicReference<>();
    public int state;

    public GamesApiManager(ConnectClient client) {
        this.client = client;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static Object buildResult(Object client, TaskSource source) {
        return source != null ? source.task : null;
    }

    public c.c.b.b.m.h enqueue(PendingCall call) {
        c.c.b.b.m.i source = new c.c.b.b.m.i();
        ConnectHolder holder = new ConnectHolder(call, source);
        call.call.execute(client).b(new ConnectResultCallback(holder));
        return source.a;
    }

    // A resolution that ended ends the request: resolved with its result, otherwise "sign-in required".
    public void resolve(TaskSource source, ResolvedRequest request) {
        source.task.setResult(request);
    }

    public void fail(TaskSource source, int requestId, Object result, boolean first, boolean second) {
        games.ApiFailures.failWithStatus(source, 4);
    }
}
