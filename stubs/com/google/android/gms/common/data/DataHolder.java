// Stand-in for Play services' DataHolder: rows of named columns (one window).
package com.google.android.gms.common.data;

import java.util.HashMap;
import java.util.Map;

public final class DataHolder {
    public final Map<String, Integer> columnIndices = new HashMap<>();
    public final Object[][] rows;

    public DataHolder(String[] columns, Object[][] rows) {
        for (int column = 0; column < columns.length; column++) {
            columnIndices.put(columns[column], column);
        }
        this.rows = rows;
    }

    public Object value(String column, int row) {
        return rows[row][columnIndices.get(column)];
    }

    /**
     * The window is ignored here, whereas the library reads the row from that window's
     * CursorWindow.
     */
    public String getString(String column, int row, int window) {
        return (String) value(column, row);
    }
}
