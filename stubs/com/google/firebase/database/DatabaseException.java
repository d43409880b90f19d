// Stand-in for the Realtime Database client's DatabaseException: an invalid write or path.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
