/*
 * Immutable wrapper around one boolean, with shared TRUE and FALSE instances created once at class
 * load.
 */
package app.games.player;

public final class BooleanFlag {
   public static final BooleanFlag FALSE;
   public static final BooleanFlag TRUE;
   public final boolean enabled;

   static {
      TRUE = new BooleanFlag(true);
      FALSE = new BooleanFlag(false);
   }

   public BooleanFlag(boolean enabled) {
      this.enabled = enabled;
   }
}
