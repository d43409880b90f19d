/*
 * Declares four authentication states: uninitialized, in progress, authenticated or failed.
 */
package games.connect;

public enum AuthState {
  UNINITIALIZED,
  AUTHENTICATING,
  AUTHENTICATED,
  AUTHENTICATION_FAILED;
}
