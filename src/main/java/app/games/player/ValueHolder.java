/*
 * Wraps a single object in a public final field that is set once at construction.
 */
package app.games.player;

public class ValueHolder<T> {
   public final Object value;

   public ValueHolder(Object value, boolean flag) {
      this.value = value;
   }
}
