// Stand-in for Play services' GoogleApi: builds its API's client once (the API's client builder)
// and runs each submitted call on it at once with a fresh task source (there is no connection to
// wait for). submit's first argument is read (0) or write (1), the same here.
package common.api;

import android.content.Context;

import common.api.internal.TaskCall;
import common.internal.ConnectionSettings;
import tasks.TaskHandle;

public class ApiClient extends c.c.b.b.e.l.c_2 {
    public final Context context;
    public final ApiDefinition api;
    public final ApiDefinition.Options options;
    public Object client;

    public ApiClient(Context context, ApiDefinition api, ApiDefinition.Options options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    public ConnectionSettings.Builder createSettingsBuilder() {
        return new ConnectionSettings.Builder();
    }

    public TaskHandle submit(int kind, TaskCall call) {
        if (client == null) {
            client = api.builder.b(context, context.getMainLooper(), createSettingsBuilder().build(), options, null, null);
        }
        c.c.b.b.m.i source = new c.c.b.b.m.i();
        call.invocation.a(client, source);
        return source.a;
    }

    public static final class Settings {
        public static final Settings DEFAULT = new Settings();
    }
}
