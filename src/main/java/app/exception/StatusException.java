package app.exception;

import com.google.firebase.FirebaseException;

/**
 * Carries only a message and passes it unchanged to the FirebaseException constructor.
 */
public class StatusException extends FirebaseException {
    public StatusException(String message) { super(message); }
}
