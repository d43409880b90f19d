/*
 * Binder client stub that holds the popup location parcelable that transaction 1001 returns.
 */
package games.internal;

import games.connect.PopupLocationInfoParcelable;

public final class GamesClientImpl extends GamesClientStub {

    public final PopupLocationInfoParcelable popupLocationInfo;

    public GamesClientImpl(PopupLocationInfoParcelable popupLocationInfo) {
        this.popupLocationInfo = popupLocationInfo;
    }
}
