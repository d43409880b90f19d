// Stand-in for the Mobile Ads SDK's AdRequest (no targeting is read).
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
