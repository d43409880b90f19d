// Stand-in for Firebase Auth's FirebaseAuth with its backend: signing in with a Play Games credential succeeds
// at once with a uid derived from the auth code, unless signInError is set (then it fails with that error).
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import tasks.TaskHandle;
import tasks.TaskSource;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class FirebaseAuth {
    /** The current user (getCurrentUser), null until a sign-in succeeds. */
    public FirebaseUser currentUser;
    /** When set, sign-ins fail with this error. */
    public Exception signInError;

    public static FirebaseAuth getInstance() {
        return FirebaseApp.getInstance().get(FirebaseAuth.class, app -> new FirebaseAuth());
    }

    /** The task's result is the signed-in user. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public TaskHandle<Object> signInWithCredential(PlayGamesAuthCredential credential) {
        TaskSource source = new TaskSource();
        if (signInError != null) {
            source.setException(signInError);
        } else {
            byte[] code = credential.serverAuthCode.getBytes(StandardCharsets.UTF_8);
            // The same auth code always gives the same 28-hex-digit uid here, while real uids come
            // from the backend.
            currentUser = new FirebaseUser(UUID.nameUUIDFromBytes(code).toString().replace("-", "").substring(0, 28));
            source.setResult(currentUser);
        }
        return (TaskHandle<Object>) source.task;
    }
}
