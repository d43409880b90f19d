// Stand-in for Play services' ClientSettings (nothing is read from it here), with its Builder.
package com.google.android.gms.common.internal;

public class ClientSettings {
    public static final class Builder {
        public ClientSettings build() {
            return new ClientSettings();
        }
    }
}
