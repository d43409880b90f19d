/*
 * Marker interface with no methods, implemented by AuthenticatorFactory.
 */
package games.connect;

public interface AuthenticatorProvider {
}
