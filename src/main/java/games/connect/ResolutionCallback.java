/*
 * Handles the outcome of a resolution attempt for the manager. A resolved result is passed to
 * manager.resolve together with the task id and the returned intent wrapped in a ResultIntent. A
 * canceled attempt or a failed task is logged and then reported through manager.fail.
 */
package games.connect;

import android.content.Intent;

import games.internal.signin.resolution.ResolutionResult;
import tasks.CompletionListener;
import tasks.TaskHandle;
import tasks.TaskSource;
import util.checks.Checks;

import java.util.Objects;

public final class ResolutionCallback implements CompletionListener {
    public final GamesApiManager manager;
    public final TaskSource taskSource;
    public final int taskId;
    public ResolutionCallback(GamesApiManager manager, TaskSource taskSource, int taskId) { super();
        this.manager = manager;
        this.taskSource = taskSource;
        this.taskId = taskId;
    }

    @Override
    public final void onComplete(TaskHandle task) {
        GamesApiManager manager = this.manager;
        TaskSource taskSource = this.taskSource;
        int id = this.taskId;
        Objects.requireNonNull(manager);
        ResolutionResult result;
        if (task.succeeded()) {
            result = (ResolutionResult) task.result();
            // A result that is not resolved is logged as canceled and then falls through to the
            // same fail call used for errors.
            if (result.resolved) {
                PlayGamesLog.logInfo("GamesApiManager", "Resolution successful");
                Intent data = result.data;
                ResultIntent intent = new ResultIntent(data);
                manager.resolve(taskSource, new ResolvedRequest(id, intent));
                // Returning here keeps a successful resolution from also reaching manager.fail
                // below.
                return;
            }
            PlayGamesLog.logInfo("GamesApiManager", "Resolution attempt was canceled");
        } else {
            Exception e = task.exception();
            Checks.checkNotNull(e);
            PlayGamesLog.logError("GamesApiManager", "Resolution failed", e);
        }
        manager.fail(taskSource, id, null, false, true);
    }
}
