package games.internal;

import games.connect.AuthParcel;

/**
 * Supplies the parcelable the stub writes back for transaction 1001.
 */
public final class GamesClientImpl extends GamesClientStub {

    public final AuthParcel parcelable;

    public GamesClientImpl(AuthParcel parcelable) {
        this.parcelable = parcelable;
    }
}
