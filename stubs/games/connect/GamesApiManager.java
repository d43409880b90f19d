// Stand-in for Play Games' API manager: runs each queued call on its Games API client (client) at
// once and hands its outcome to the caller's task (ConnectHolder, ConnectResultCallback). state and
// taskRef hold the authentication the real manager waits for; here no call waits.
package games.connect;

import java.util.concurrent.atomic.AtomicReference;

import tasks.TaskHandle;
import tasks.TaskSource;

public final class GamesApiManager {
    public final GamesApiClient client;
    public final AtomicReference<TaskSource> taskRef = new AtomicReference<>();
    public int state;

    public GamesApiManager(GamesApiClient client) {
        this.client = client;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static Object buildResult(Object client, TaskSource source) {
        return source != null ? source.task : null;
    }

    public TaskHandle enqueue(PendingCall call) {
        TaskSource source = new TaskSource();
        ConnectHolder holder = new ConnectHolder(call, source);
        call.call.execute(client).addOnCompleteListener(new ConnectResultCallback(holder));
        return source.task;
    }

    // A resolution that ended ends the request: resolved with its result, otherwise "sign-in required".
    public void resolve(TaskSource source, ResolvedRequest request) {
        source.task.setResult(request);
    }

    public void fail(TaskSource source, int requestId, Object result, boolean first, boolean second) {
        games.ApiFailures.failWithStatus(source, 4);
    }
}
