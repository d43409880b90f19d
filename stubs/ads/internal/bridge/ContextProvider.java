// Stand-in for the ads SDK's application-context provider.
package ads.internal.bridge;

import android.content.Context;

public final class ContextProvider implements InstanceProvider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object get() {
        return context;
    }
}
