// Stand-in for Firebase Auth's FirebaseUser: the signed-in user, known by its uid.
package c.c.d.p;

public final class FirebaseUser {
    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    /** getUid under its obfuscated name. */
    public String Y0() {
        return uid;
    }
}
