// Stand-in for Play Games' GamesDowngradeableSafeParcel: games.internal.GamesAbstractCallback
// under this name, with the shared parcel lock.
package com.google.android.gms.games.internal;

public abstract class GamesDowngradeableSafeParcel extends games.internal.GamesAbstractCallback {
}
