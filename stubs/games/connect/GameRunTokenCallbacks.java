// Stand-in for Play Games' IGamesConnectCallbacks: the sign-in answer completes this task source.
package games.connect;

import tasks.TaskSource;

public class GameRunTokenCallbacks extends ConnectCallbacksStub {
    public final TaskSource taskSource;

    public GameRunTokenCallbacks(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
