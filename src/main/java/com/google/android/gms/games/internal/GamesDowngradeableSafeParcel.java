package com.google.android.gms.games.internal;

import c.c.b.b.e.n.u.a_2;

public abstract class GamesDowngradeableSafeParcel extends a_2 {
}
