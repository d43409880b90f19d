// Stand-in for Play services' SafeParcel reader/writer under this name: the merged helper c.c.b.b.d.a_2.
package parcel;

public class ParcelFields extends c.c.b.b.d.a_2 {
}
