// Stand-in for Play services' AIDL parcel codec under this name: c.c.b.b.j.j.o0.
package games.connect;

public class ParcelCodec extends c.c.b.b.j.j.o0 {
}
