/** Replacement (stubs/) for the unserved lrcviewlib library: one lyric line and its start time in ms. */
package com.hw.lrcviewlib;

public class LrcRow {
    public long CurrentRowTime;
    private final String mRowData;

    public LrcRow(long time, String rowData) {
        CurrentRowTime = time;
        mRowData = rowData;
    }

    public String getRowData() {
        return mRowData;
    }
}
