/*
 * Wraps a single AuthRequestHandler in a final public field.
 */
package games.connect;

public final class AuthWrapper {
    public final AuthRequestHandler handler;

    public AuthWrapper(AuthRequestHandler authRequestHandler) {
        this.handler = authRequestHandler;
    }
}
