/** Replacement (stubs/) for the unserved SmartRefreshLayout library: a header view shown when pulled down. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
