package games.internal;

import c.c.b.b.e.n.u.a_2;

public abstract class GamesAbstractCallback extends a_2 {
}
