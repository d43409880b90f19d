// Stand-in for Play services' DowngradeableSafeParcel: a SafeParcelable base with a shared lock.
package c.c.b.b.e.n.u;

public abstract class a_2 extends common.internal.parcelable.ParcelableBase {
    public static final Object lock = new Object();
}
