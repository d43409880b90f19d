/*
 * Adds lenient column readers for the current row of a DataBufferRef. A column the holder lacks,
 * or a null cell, yields a fallback instead of a read.
 */
package app.games.player;

import com.google.android.gms.common.data.DataBufferRef;
import com.google.android.gms.common.data.DataHolder;

public class PlayerDataBuffer extends DataBufferRef {
   public final int getIntegerOrDefault(String column, int defaultValue) {
      // Example: for a column missing from columnIndices, defaultValue is returned without looking
      // at the row.
      return !mDataHolder.columnIndices.containsKey(column) ? defaultValue : (hasNull(column) ? defaultValue : getInteger(column));
   }

   public final String getStringOrNull(String column) {
      String value;
      if (!mDataHolder.columnIndices.containsKey(column)) {
         value = null;
      } else {
         value = hasNull(column) ? null : mDataHolder.getString(column, mDataRow, windowIndex);
      }

      return value;
   }

   public PlayerDataBuffer(DataHolder holder, int row) {
      super(holder, row);
   }
}
