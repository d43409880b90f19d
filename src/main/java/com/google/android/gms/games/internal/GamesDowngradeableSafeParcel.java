/*
 * Declares an abstract subclass of DowngradeableSafeParcel that adds no members.
 */
package com.google.android.gms.games.internal;

import com.google.android.gms.common.internal.safeparcel.DowngradeableSafeParcel;

public abstract class GamesDowngradeableSafeParcel extends DowngradeableSafeParcel {
}
