/*
 * Holds the options passed when the games API client is built: a version number and an account
 * name. Both equality and hashing use both fields, so two options objects with the same version
 * and account name count as the same options.
 */
package games.connect;

import com.google.android.gms.common.api.Api;

import parcel.ParcelFields;

import java.util.Arrays;

public final class GamesApiOptions implements Api.ApiOptions {
    public final int version;
    public final String accountName;

    public GamesApiOptions(int version, String accountName) {
        this.version = version;
        this.accountName = accountName;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts a null account name and hashes it as zero, so hashCode does not
        // throw for options without an account.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.version), this.accountName});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GamesApiOptions)) {
            return false;
        }
        GamesApiOptions gamesApiOptions = (GamesApiOptions) obj;
        return this.version == gamesApiOptions.version && ParcelFields.equal(this.accountName, gamesApiOptions.accountName);
    }
}
