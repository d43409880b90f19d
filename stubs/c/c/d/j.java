// Stand-in for Firebase's FirebaseException (com.google.firebase): the base of Firebase's checked errors.
package c.c.d;

public class j extends Exception {
    public j(String message) {
        super(message);
    }
}
