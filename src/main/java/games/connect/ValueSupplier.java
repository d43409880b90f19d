/*
 * Supplies a single untyped value on demand through get.
 */
package games.connect;

public interface ValueSupplier {
    Object get();
}
