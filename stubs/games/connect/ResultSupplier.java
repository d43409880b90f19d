// Stand-in for Play Games' result supplier under this name: games.connect.ValueSupplier.
package games.connect;

public interface ResultSupplier extends ValueSupplier {
}
