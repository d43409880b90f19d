// Stand-in for Play services' ClientSettings under this name, with its Builder.
package common.internal;

public class ConnectionSettings extends com.google.android.gms.common.internal.ClientSettings {
    public static final class Builder {
        public ConnectionSettings build() {
            return new ConnectionSettings();
        }
    }
}
