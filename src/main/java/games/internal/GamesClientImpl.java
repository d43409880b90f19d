package games.internal;

import games.connect.j;

/**
 * Supplies the parcelable the stub writes back for transaction 1001.
 */
public final class GamesClientImpl extends GamesClientStub {

    public final j parcelable;

    public GamesClientImpl(j parcelable) {
        this.parcelable = parcelable;
    }
}
