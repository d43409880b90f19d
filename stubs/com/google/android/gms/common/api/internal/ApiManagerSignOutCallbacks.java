// Stand-in for Play services' SignOutCallbacks of the API manager: told when a sign-out is done
// (nothing here waits for one).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.internal.BaseGmsClient;

public class ApiManagerSignOutCallbacks implements BaseGmsClient.SignOutCallbacks {
    public void onSignOutComplete() {
    }
}
