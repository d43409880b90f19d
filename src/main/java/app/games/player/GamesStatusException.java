/*
 * A StatusException for games calls that passes the given Status straight to its superclass.
 */
package app.games.player;

import common.api.StatusException;

import com.google.android.gms.common.api.Status;

public final class GamesStatusException extends StatusException {
   public GamesStatusException(Status status) {
      super(status);
   }
}
