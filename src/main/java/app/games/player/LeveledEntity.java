/*
 * Parcelable, freezable entity exposing one integer level through getLevel.
 */
package app.games.player;

import android.os.Parcelable;

import com.google.android.gms.common.data.Freezable;

public interface LeveledEntity extends Freezable<LeveledEntity>, Parcelable {
   int getLevel();
}
