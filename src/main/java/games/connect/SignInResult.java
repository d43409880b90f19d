/*
 * Immutable value pairing a sign-in Status with a game run token. SignInResultCallback builds it
 * with a null token when sign-in fails. Equality, hashing and the string form all use both fields.
 */
package games.connect;

import com.google.android.gms.common.api.Status;

import common.internal.ToStringBuilder;
import parcel.ParcelFields;

import java.util.Arrays;

public final class SignInResult {
    public final Status status;
    public final String gameRunToken;

    public SignInResult(Status status, String gameRunToken) {
        this.status = status;
        this.gameRunToken = gameRunToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInResult)) {
            return false;
        }
        SignInResult signInResult = (SignInResult) obj;
        // No separate null check is needed before the instanceof test, since instanceof is false
        // for null.
        return ParcelFields.equal(this.status, signInResult.status) && ParcelFields.equal(this.gameRunToken, signInResult.gameRunToken);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.status, this.gameRunToken});
    }

    @Override
    public final String toString() {
        ToStringBuilder helper = new ToStringBuilder(this);
        helper.add("status", this.status);
        helper.add("gameRunToken", this.gameRunToken);
        return helper.toString();
    }
}
