/** Replacement (stubs/) for the unserved SmartRefreshLayout library: a footer view shown when pulled up. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or clears the no-more-data message; returns true. */
    boolean setNoMoreData(boolean noMoreData);
}
