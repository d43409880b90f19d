// Stand-in for the Realtime Database client's DatabaseException: an invalid write or path.
package c.c.d.r;

public class d_2 extends RuntimeException {
    public d_2(String message) {
        super(message);
    }
}
