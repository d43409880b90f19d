/*
 * Declares the three authentication mode constants, ranging from automatic to explicit.
 */
package games.connect;

public enum AuthMode {
  AUTOMATIC,
  AUTOMATIC_PENDING_EXPLICIT,
  EXPLICIT;
}
