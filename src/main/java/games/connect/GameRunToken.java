/*
 * Holds one game run token string that can cross Binder as a parcelable. Equality, hashing and
 * toString all depend on that single field.
 */
package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import common.internal.ToStringBuilder;
import common.internal.parcelable.ParcelableBase;
import parcel.ParcelFields;

import java.util.Arrays;

final public class GameRunToken extends ParcelableBase {
  /**
   * Parcel uses this static CREATOR to rebuild instances; it is backed by GameRunTokenCreator.
   */
  public static final Parcelable.Creator<GameRunToken> CREATOR = new GameRunTokenCreator();
  public final String gameRunToken;

  public GameRunToken(String gameRunToken) { super();
    this.gameRunToken = gameRunToken;
  }
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else {
      if (o instanceof GameRunToken) {
        GameRunToken gameRunToken = (GameRunToken)o;
        if (ParcelFields.equal(this.gameRunToken, gameRunToken.gameRunToken)) {
          return true;
        }
      }
      return false;
    }
  }
  @Override
  public final int hashCode() {
    // Hashing a one-element array keeps hashCode tied to the same single field that equals
    // compares, and it also accepts a null token.
    return Arrays.hashCode(new Object[] {this.gameRunToken});
  }
  @Override
  public final String toString() {
    ToStringBuilder helper = new ToStringBuilder(this);
    helper.add("gameRunToken", this.gameRunToken);
    return helper.toString();
  }
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Writes a header, then the token as field 1, then closes the header. GameRunTokenCreator
    // reads the token back by that same field id.
    int start = ParcelFields.beginHeader(dest, 20293);
    ParcelFields.writeString(dest, 1, this.gameRunToken, false);
    ParcelFields.finishHeader(dest, start);
  }
}
