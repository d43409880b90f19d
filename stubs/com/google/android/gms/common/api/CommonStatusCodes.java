// Stand-in for Play services' CommonStatusCodes: the names of the status codes used here.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static String getStatusCodeString(int code) {
        switch (code) {
            case 0: return "SUCCESS";
            case 4: return "SIGN_IN_REQUIRED";
            case 20: return "CONNECTION_SUSPENDED_DURING_CALL";
            // Other codes the SDK names, such as 7, also fall here.
            default: return "unknown status code: " + code;
        }
    }
}
