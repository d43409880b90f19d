// Stand-in for Play services' SafeParcel reader under this name: the merged helper c.c.b.b.d.a_2.
package app.util;

public class ParcelHelper extends c.c.b.b.d.a_2 {
}
