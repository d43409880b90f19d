/*
 * Wraps a result Intent so it can be sent as a parcelable. Equality, hashing and toString are all
 * based on that one intent.
 */
package games.connect;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import common.internal.ToStringBuilder;
import common.internal.parcelable.ParcelableBase;
import parcel.ParcelFields;

final public class ResultIntent extends ParcelableBase {
  /**
   * Parcel uses this static CREATOR to rebuild instances through ResultIntentCreator.
   */
  public static final Parcelable.Creator<ResultIntent> CREATOR = new ResultIntentCreator(); 
  public final Intent resultData;

  public ResultIntent(Intent resultData) { super(); 
    this.resultData = resultData;
  }
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } 
    else {
      if (o instanceof ResultIntent) {
        ResultIntent resolution = (ResultIntent)o;
        if (ParcelFields.equal(this.resultData, resolution.resultData)) {
          return true;
        }
      }
      return false;
    }
  }
  @Override
  public final int hashCode() {
    Intent resolutionData = this.resultData;
    // A null intent hashes to 0, so a wrapper without an intent still has a defined hash.
    if (resolutionData != null) {
      return resolutionData.hashCode();
    } 
    else {
      return 0;
    }
  }
  @Override
  public final String toString() {
    ToStringBuilder helper = new ToStringBuilder(this);
    helper.add("resultData", this.resultData);
    return helper.toString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The intent is written as field 1 using the caller's flags, and ResultIntentCreator reads it
    // back by the same id.
    int start = ParcelFields.beginHeader(dest, 20293);
    ParcelFields.writeParcelable(dest, 1, this.resultData, flags, false);
    ParcelFields.finishHeader(dest, start);
  }
}
