// Stand-in for Firebase Auth's PlayGamesAuthCredential: a Play Games server auth code to sign in with.
package com.google.firebase.auth;

public class PlayGamesAuthCredential {
    public final String serverAuthCode;

    public PlayGamesAuthCredential(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }
}
