/*
 * Immutable options for the games API client, exposing its sign-in account through
 * HasGoogleSignInAccountOptions. equals and hashCode both use version, scopes, account and
 * accountName. privacy takes part in neither, so two instances that differ only in privacy compare
 * equal and hash alike.
 */
package app.games.player;

import android.text.TextUtils;

import parcel.ParcelFields;

import games.internal.OptionsSnapshot;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;

import java.util.ArrayList;

public final class GamesOptions implements Api.ApiOptions, Api.ApiOptions.HasGoogleSignInAccountOptions {
   public final GoogleSignInAccount account;
   public final String accountName;
   public final ArrayList scopes;
   public final OptionsSnapshot privacy;
   public final int version;

   public GamesOptions(int version, ArrayList scopes, GoogleSignInAccount account, String accountName, OptionsSnapshot privacy) {
      this.version = version;
      this.scopes = scopes;
      this.account = account;
      this.accountName = accountName;
      this.privacy = privacy;
   }

   @Override
   public final GoogleSignInAccount getGoogleSignInAccount() {
      return this.account;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GamesOptions)) {
         return false;
      } else {
         GamesOptions options = (GamesOptions)other;
         if (this.version != options.version) {
            return false;
         } else if (!this.scopes.equals(options.scopes)) {
            return false;
         } else {
            GoogleSignInAccount account = this.account;
            boolean same;
            // A null account matches only another null account; otherwise
            // GoogleSignInAccount.equals decides.
            if (account == null) {
               if (options.account != null) {
                  return false;
               }
            } else {
               same = account.equals(options.account);
               if (!same) {
                  return false;
               }
            }

            if (!TextUtils.equals((CharSequence)null, (CharSequence)null)) {
               return false;
            } else {
               return ParcelFields.equal(this.accountName, options.accountName);
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      // Fields are folded in with powers of 31: 961 is 31 squared, 29791 is 31 cubed and 923521 is
      // 31 to the fourth, with int overflow wrapping silently.
      int hash = (this.version + 486741695) * 961 + this.scopes.hashCode();
      GoogleSignInAccount account = this.account;
      int partHash;
      // A null account or name contributes 0, so two instances that are both null there hash the
      // same, as equals requires.
      if (account == null) {
         partHash = 0;
      } else {
         partHash = account.hashCode();
      }

      hash = ((hash * 923521 + partHash) * 29791 + 9) * 31;
      String name = this.accountName;
      if (name == null) {
         partHash = 0;
      } else {
         partHash = name.hashCode();
      }

      return hash + partHash;
   }
}
