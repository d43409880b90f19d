// Stand-in for Play services' AbstractSafeParcelable under this name: c.c.b.b.i.q.q.
package common.internal.parcelable;

public abstract class ParcelableBase extends c.c.b.b.i.q.q {
}
