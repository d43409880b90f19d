// Stand-in for Play services' TaskExecutors: MAIN_THREAD posts to the main looper.
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);
}
