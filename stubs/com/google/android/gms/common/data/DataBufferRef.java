// Stand-in for Play services' DataBufferRef: one row of a DataHolder.
package com.google.android.gms.common.data;

public class DataBufferRef {
    public final DataHolder mDataHolder;
    public final int mDataRow;
    /**
     * Fixed at 0 here, whereas the library looks up the row's window from the holder.
     */
    public final int windowIndex = 0;

    public DataBufferRef(DataHolder holder, int row) {
        this.mDataHolder = holder;
        this.mDataRow = row;
    }

    public boolean hasNull(String column) {
        return mDataHolder.value(column, mDataRow) == null;
    }

    public int getInteger(String column) {
        return ((Number) mDataHolder.value(column, mDataRow)).intValue();
    }
}
