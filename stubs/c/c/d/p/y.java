// Stand-in for Firebase Auth's PlayGamesAuthCredential: a Play Games server auth code to sign in with.
package c.c.d.p;

public class y {
    public final String serverAuthCode;

    public y(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }
}
