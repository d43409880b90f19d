/*
 * Marker interface with no methods, returned by AuthenticatorFactory.createAuthenticator.
 */
package games.connect;

public interface AuthenticatorType {
}
