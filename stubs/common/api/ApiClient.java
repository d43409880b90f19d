// Stand-in for Play services' GoogleApi: builds its API's client once (the API's client builder)
// and runs each submitted call on it at once with a fresh task source (there is no connection to
// wait for). submit's first argument is read (0) or write (1), the same here.
package common.api;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;

import common.api.internal.TaskCall;
import tasks.TaskHandle;
import tasks.TaskSource;

public class ApiClient {
    public final Context context;
    public final Api api;
    public final Api.ApiOptions options;
    public Object client;

    /**
     * settings is ignored here; GoogleApi takes its looper and exception mapper from it.
     */
    public ApiClient(Context context, Api api, Api.ApiOptions options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    public ClientSettings.Builder createSettingsBuilder() {
        return new ClientSettings.Builder();
    }

    public TaskHandle submit(int kind, TaskCall call) {
        if (client == null) {
            client = api.builder.buildClient(context, context.getMainLooper(), createSettingsBuilder().build(), options, null, null);
        }
        TaskSource source = new TaskSource();
        call.invocation.invoke(client, source);
        return source.task;
    }

    public static final class Settings {
        public static final Settings DEFAULT = new Settings();
    }
}
