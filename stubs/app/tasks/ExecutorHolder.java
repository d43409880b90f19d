// Stand-in for Play services' TaskExecutors: a = MAIN_THREAD (posts to the main looper).
package c.c.b.b.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
