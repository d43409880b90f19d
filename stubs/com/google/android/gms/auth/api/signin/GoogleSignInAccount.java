// Stand-in for Play services' GoogleSignInAccount (no account is ever set here).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
}
