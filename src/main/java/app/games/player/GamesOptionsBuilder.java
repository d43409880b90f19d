/*
 * Mutable defaults for GamesOptions: no account or name, an empty scope list, flags 4368 and the
 * DEFAULT privacy snapshot. GamesClientBuilder reads these public fields directly when no options
 * are given.
 */
package app.games.player;

import games.internal.OptionsSnapshot;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class GamesOptionsBuilder {
   public String accountName;
   public GoogleSignInAccount account;
   public int flags = 4368;
   public final ArrayList scopes = new ArrayList();
   public OptionsSnapshot privacy;

   static {
      new AtomicInteger(0);
   }

   public GamesOptionsBuilder() {
      this.privacy = OptionsSnapshot.DEFAULT;
   }
}
