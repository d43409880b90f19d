// Stand-in for Play Games' popup location parcel under this name: games.connect.AuthParcel.
package games.connect;

public final class j extends AuthParcel {
    public j(c.c.b.b.j.j.i info) {
        super(info);
    }
}
