// Stand-in for Play Core's ReviewException (error code -1: the Play Store is missing).
package c.c.b.c.a.e;

public class a_2 extends Exception {
    public a_2(int errorCode) {
        super("Review Error(" + errorCode + ")");
    }
}
