/*
 * Unchecked exception whose message may be null.
 */
package games.connect;

import javax.annotation.CheckForNull;

public final class AuthException extends RuntimeException {
    public AuthException(@CheckForNull String message) {
        super(message);
    }
}
