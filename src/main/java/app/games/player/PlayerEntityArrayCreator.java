/*
 * Supplies newArray for PlayerEntity parcel creators, returning an all-null PlayerEntity array of
 * the given size.
 */
package app.games.player;

import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;

public abstract class PlayerEntityArrayCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int size) {
      return new PlayerEntity[size];
   }
}
