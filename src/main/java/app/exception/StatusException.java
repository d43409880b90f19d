package app.exception;

import c.c.d.j;

/**
 * Carries only a message and passes it unchanged to the j constructor.
 */
public class StatusException extends j {
    public StatusException(String s) { super(s); }
}
